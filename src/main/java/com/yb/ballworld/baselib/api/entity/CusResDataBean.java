/*
 * Groups CusDataBean lists under twenty-six fields A through Z, plus a separate numberLeadList and
 * a totalCount, in one response object. Each getter and setter hands over the list reference
 * itself, with no copying, so edits through a returned list change what this object holds. A
 * letter whose key is missing from the data stays null, so callers iterating the lists must check
 * each one.
 */
package com.yb.ballworld.baselib.api.entity;

import java.util.List;

public class CusResDataBean {

    // One list per initial letter; field names match the JSON keys
    private List<CusDataBean> A;
    /**
     * The field names are single capitals, so Gson without a custom naming policy needs keys in
     * exactly this case; renaming a field to Java style would stop it from being filled.
     */
    private List<CusDataBean> B;
    private List<CusDataBean> C;
    private List<CusDataBean> D;
    private List<CusDataBean> E;
    private List<CusDataBean> F;
    private List<CusDataBean> G;
    private List<CusDataBean> H;
    private List<CusDataBean> I;
    private List<CusDataBean> J;
    private List<CusDataBean> K;
    private List<CusDataBean> L;
    private List<CusDataBean> M;
    private List<CusDataBean> N;
    private List<CusDataBean> O;

    /**
     * P through Z follow the same pattern as A through O. A consumer walking all letters in order
     * has to call each getter by name, since nothing here exposes the lists as a collection or
     * map.
     */
    private List<CusDataBean> P;
    private List<CusDataBean> Q;
    private List<CusDataBean> R;
    private List<CusDataBean> S;
    private List<CusDataBean> T;
    private List<CusDataBean> U;
    private List<CusDataBean> V;
    private List<CusDataBean> W;
    private List<CusDataBean> X;
    private List<CusDataBean> Y;
    private List<CusDataBean> Z;

    /**
     * Kept apart from the A to Z fields; it is read only through getNumberLeadList and is never
     * merged into any letter list.
     */
    private List<CusDataBean> numberLeadList;
    /**
     * Stored as received; nothing in this class counts the lists. totalCount can therefore differ
     * from the sum of their sizes, for example staying 0 beside non-empty lists when its key is
     * absent.
     */
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CusDataBean> getNumberLeadList() {
        return numberLeadList;
    }

    public void setNumberLeadList(List<CusDataBean> numberLeadList) {
        this.numberLeadList = numberLeadList;
    }

    /**
     * Returns the live list or null. For instance, after setA(list), a later list.add(x) by the
     * caller is visible here.
     */
    public List<CusDataBean> getA() {
        return A;
    }

    /**
     * Replaces the reference without copying, so passing null clears the letter and later getA
     * calls return null.
     */
    public void setA(List<CusDataBean> a) {
        A = a;
    }

    public List<CusDataBean> getB() {
        return B;
    }

    public void setB(List<CusDataBean> b) {
        B = b;
    }

    public List<CusDataBean> getC() {
        return C;
    }

    public void setC(List<CusDataBean> c) {
        C = c;
    }

    public List<CusDataBean> getD() {
        return D;
    }

    public void setD(List<CusDataBean> d) {
        D = d;
    }

    public List<CusDataBean> getE() {
        return E;
    }

    public void setE(List<CusDataBean> e) {
        E = e;
    }

    public List<CusDataBean> getF() {
        return F;
    }

    public void setF(List<CusDataBean> f) {
        F = f;
    }

    public List<CusDataBean> getG() {
        return G;
    }

    public void setG(List<CusDataBean> g) {
        G = g;
    }

    public List<CusDataBean> getH() {
        return H;
    }

    public void setH(List<CusDataBean> h) {
        H = h;
    }

    public List<CusDataBean> getI() {
        return I;
    }

    public void setI(List<CusDataBean> i) {
        I = i;
    }

    public List<CusDataBean> getJ() {
        return J;
    }

    public void setJ(List<CusDataBean> j) {
        J = j;
    }

    public List<CusDataBean> getK() {
        return K;
    }

    public void setK(List<CusDataBean> k) {
        K = k;
    }

    public List<CusDataBean> getL() {
        return L;
    }

    public void setL(List<CusDataBean> l) {
        L = l;
    }

    public List<CusDataBean> getM() {
        return M;
    }

    public void setM(List<CusDataBean> m) {
        M = m;
    }

    public List<CusDataBean> getN() {
        return N;
    }

    public void setN(List<CusDataBean> n) {
        N = n;
    }

    public List<CusDataBean> getO() {
        return O;
    }

    public void setO(List<CusDataBean> o) {
        O = o;
    }

    public List<CusDataBean> getP() {
        return P;
    }

    public void setP(List<CusDataBean> p) {
        P = p;
    }

    public List<CusDataBean> getQ() {
        return Q;
    }

    public void setQ(List<CusDataBean> q) {
        Q = q;
    }

    public List<CusDataBean> getR() {
        return R;
    }

    public void setR(List<CusDataBean> r) {
        R = r;
    }

    public List<CusDataBean> getS() {
        return S;
    }

    public void setS(List<CusDataBean> s) {
        S = s;
    }

    public List<CusDataBean> getT() {
        return T;
    }

    public void setT(List<CusDataBean> t) {
        T = t;
    }

    public List<CusDataBean> getU() {
        return U;
    }

    public void setU(List<CusDataBean> u) {
        U = u;
    }

    public List<CusDataBean> getV() {
        return V;
    }

    public void setV(List<CusDataBean> v) {
        V = v;
    }

    public List<CusDataBean> getW() {
        return W;
    }

    public void setW(List<CusDataBean> w) {
        W = w;
    }

    public List<CusDataBean> getX() {
        return X;
    }

    public void setX(List<CusDataBean> x) {
        X = x;
    }

    public List<CusDataBean> getY() {
        return Y;
    }

    public void setY(List<CusDataBean> y) {
        Y = y;
    }

    public List<CusDataBean> getZ() {
        return Z;
    }

    public void setZ(List<CusDataBean> z) {
        Z = z;
    }
}
