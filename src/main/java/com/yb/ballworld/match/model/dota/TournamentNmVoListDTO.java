/*
 * Groups a team's matches under one league: id, name and logoUrl describe the league, and
 * matchList holds its DotaDataMatch entries.
 */
package com.yb.ballworld.match.model.dota;

import java.util.List;

/**
 * A league of a team's match record and its matches.
 */
public class TournamentNmVoListDTO {
    private String id, name, logoUrl;
    private List<DotaDataMatch> matchList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<DotaDataMatch> getMatchList() {
        return matchList;
    }
}
