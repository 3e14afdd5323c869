/*
 * Mirrors the league filter response field by field, so each JSON key lands in the field of the
 * same name. The lists are public, and the getters return them as they are, so a caller that edits
 * a returned list edits this response. The hot section reads hotTournamentList, and each letter
 * group reads its single-letter list.
 */
package com.yb.ballworld.score.data;

import java.util.List;

/**
 * League filter answer: leagues grouped by the first letter of their name (JSON keys "A".."Z"),
 * the hot leagues, and the plain list used by the sub-filters.
 */
public class MatchEventFilterResponse {
    /**
     * The single-letter names must stay uppercase and unchanged, because with name-based mapping a
     * renamed field stops receiving its key and stays null without any error. A letter the
     * response omits leaves its list null rather than empty, so callers must check each letter
     * before iterating. For example, a response carrying only "A" and "C" gives getB() == null.
     */
    public List<MatchFilterDataLeagueBean> hotTournamentList, tournamentList, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;

    /**
     * Returns the parsed list itself, or null when the key was absent.
     */
    public List<MatchFilterDataLeagueBean> getHotTournamentList() {
        return hotTournamentList;
    }

    public List<MatchFilterDataLeagueBean> getTournamentList() {
        return tournamentList;
    }

    public List<MatchFilterDataLeagueBean> getA() {
        return A;
    }

    public List<MatchFilterDataLeagueBean> getB() {
        return B;
    }

    public List<MatchFilterDataLeagueBean> getC() {
        return C;
    }

    public List<MatchFilterDataLeagueBean> getD() {
        return D;
    }

    public List<MatchFilterDataLeagueBean> getE() {
        return E;
    }

    public List<MatchFilterDataLeagueBean> getF() {
        return F;
    }

    public List<MatchFilterDataLeagueBean> getG() {
        return G;
    }

    public List<MatchFilterDataLeagueBean> getH() {
        return H;
    }

    public List<MatchFilterDataLeagueBean> getI() {
        return I;
    }

    public List<MatchFilterDataLeagueBean> getJ() {
        return J;
    }

    public List<MatchFilterDataLeagueBean> getK() {
        return K;
    }

    public List<MatchFilterDataLeagueBean> getL() {
        return L;
    }

    public List<MatchFilterDataLeagueBean> getM() {
        return M;
    }

    public List<MatchFilterDataLeagueBean> getN() {
        return N;
    }

    public List<MatchFilterDataLeagueBean> getO() {
        return O;
    }

    public List<MatchFilterDataLeagueBean> getP() {
        return P;
    }

    public List<MatchFilterDataLeagueBean> getQ() {
        return Q;
    }

    public List<MatchFilterDataLeagueBean> getR() {
        return R;
    }

    public List<MatchFilterDataLeagueBean> getS() {
        return S;
    }

    public List<MatchFilterDataLeagueBean> getT() {
        return T;
    }

    public List<MatchFilterDataLeagueBean> getU() {
        return U;
    }

    public List<MatchFilterDataLeagueBean> getV() {
        return V;
    }

    public List<MatchFilterDataLeagueBean> getW() {
        return W;
    }

    public List<MatchFilterDataLeagueBean> getX() {
        return X;
    }

    public List<MatchFilterDataLeagueBean> getY() {
        return Y;
    }

    public List<MatchFilterDataLeagueBean> getZ() {
        return Z;
    }
}
