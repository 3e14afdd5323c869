/*
 * Holds two embedded JSON sample strings and parses the odds sample into model objects through
 * JsonUtils.INSTANCE.fromJson. Both getMD and changeJson read oddsJson and parse it afresh on
 * every call, so their results never share instances. changeJson catches any failure and returns
 * null instead of throwing, while getMD lets exceptions propagate to its caller.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.JsonUtils;

import java.util.List;

public class OddsJsonUtil {

    /**
     * Sample payload with a single "odds" array of three entries, typeId 1, 2 and 3, whose keys
     * match the OddInfoBean field names. The typeId 2 entry has null ovalue, ovalue0, ovalueNum
     * and ovalue0Num and a non-null valueForTypeX, while entries 1 and 3 are the reverse; typeId,
     * ovalueNum and ovalue0Num are JSON numbers although OddInfoBean stores them as strings.
     */
    public static final String oddsJson = "{\n" +
            "\"odds\":[\n" +
            "      {\n" +
            "        \"typeId\": 1,\n" +
            "        \"ovalue\": \"平/半\",\n" +
            "        \"ovalue0\": \"半球\",\n" +
            "        \"valueForType1\": \"0.92\",\n" +
            "        \"value0ForType1\": \"0.9\",\n" +
            "        \"valueForType2\": \"0.88\",\n" +
            "        \"value0ForType2\": \"0.9\",\n" +
            "        \"valueForTypeX\": null,\n" +
            "        \"value0ForTypeX\": null,\n" +
            "        \"matchId\": \"1825995\",\n" +
            "        \"ovalueNum\": -0.25,\n" +
            "        \"ovalue0Num\": -0.5\n" +
            "      },\n" +
            "      {\n" +
            "        \"typeId\": 2,\n" +
            "        \"ovalue\": null,\n" +
            "        \"ovalue0\": null,\n" +
            "        \"valueForType1\": \"2.1\",\n" +
            "        \"value0ForType1\": \"1.91\",\n" +
            "        \"valueForType2\": \"2.8\",\n" +
            "        \"value0ForType2\": \"3.1\",\n" +
            "        \"valueForTypeX\": \"3.8\",\n" +
            "        \"value0ForTypeX\": \"3.75\",\n" +
            "        \"matchId\": \"1825995\",\n" +
            "        \"ovalueNum\": null,\n" +
            "        \"ovalue0Num\": null\n" +
            "      },\n" +
            "      {\n" +
            "        \"typeId\": 3,\n" +
            "        \"ovalue\": \"3.0/3.5\",\n" +
            "        \"ovalue0\": \"3\",\n" +
            "        \"valueForType1\": \"0.83\",\n" +
            "        \"value0ForType1\": \"0.9\",\n" +
            "        \"valueForType2\": \"0.98\",\n" +
            "        \"value0ForType2\": \"0.9\",\n" +
            "        \"valueForTypeX\": null,\n" +
            "        \"value0ForTypeX\": null,\n" +
            "        \"matchId\": \"1825995\",\n" +
            "        \"ovalueNum\": 3.25,\n" +
            "        \"ovalue0Num\": 3\n" +
            "      }\n" +
            "    ]\n" +
            "}";

    /**
     * Parses oddsJson, the odds-array sample, as a MaterialDetailResBean; there is no try/catch
     * here, so a parse failure propagates to the caller.
     */
    public static MaterialDetailResBean getMD() {
        MaterialDetailResBean resBean = JsonUtils.INSTANCE.fromJson(OddsJsonUtil.oddsJson, MaterialDetailResBean.class);
        return resBean;
    }


    /**
     * Parses oddsJson as a GetOdds wrapper and returns its odds list. Any exception, including the
     * NullPointerException raised if the parse yields a null wrapper, is printed and turned into a
     * null return, so callers must check for null.
     */
    public static List<OddInfoBean> changeJson() {
        try {
            GetOdds getOdds = JsonUtils.INSTANCE.fromJson(oddsJson, GetOdds.class);
            return getOdds.getOdds();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Sample detail payload with three top-level objects, prophecyVO, match and prophecyAuthorVO,
     * the last being null; prophecyVO itself carries null odds and prophecyOddsVO. Its matchId
     * agrees between prophecyVO and match but differs from the matchId used throughout oddsJson.
     */
    public static final String jsDet = "{\n" +
            "    \"prophecyVO\": {\n" +
            "      \"id\": \"9\",\n" +
            "      \"userId\": \"1105\",\n" +
            "      \"nickname\": null,\n" +
            "      \"headImgUrl\": null,\n" +
            "      \"matchId\": \"1891982\",\n" +
            "      \"title\": \"1111111111111111111111111\",\n" +
            "      \"reason\": \"理由理由1111111111111111111111111111111111111111111111111理由理由\",\n" +
            "      \"sportId\": \"1\",\n" +
            "      \"playType\": \"0\",\n" +
            "      \"handicap\": \"预测盘口\",\n" +
            "      \"odds\": null,\n" +
            "      \"soldCount\": 0,\n" +
            "      \"prophecyResult\": 0,\n" +
            "      \"labels\": \"\",\n" +
            "      \"price\": \"0\",\n" +
            "      \"status\": 1,\n" +
            "      \"isPurchas\": false,\n" +
            "      \"leagueId\": \"0\",\n" +
            "      \"leagueName\": \"\",\n" +
            "      \"responseRate\": 5,\n" +
            "      \"prophecyOddsVO\": null\n" +
            "    },\n" +
            "    \"match\": {\n" +
            "      \"leagueId\": \"182\",\n" +
            "      \"leagueName\": \"韩K联\",\n" +
            "      \"enLeagueName\": \"K-League Classic\",\n" +
            "      \"leagueColor\": null,\n" +
            "      \"leagueLogo\": \"_file/league/20160525/20160525151306819_280x280.png\",\n" +
            "      \"sportType\": 1,\n" +
            "      \"type\": 1,\n" +
            "      \"matchId\": \"1891982\",\n" +
            "      \"matchTime\": \"1575540000000\",\n" +
            "      \"hostTeamId\": \"2870\",\n" +
            "      \"hostTeamName\": \"釜山偶像\",\n" +
            "      \"enHostTeamName\": \"Busan I Park\",\n" +
            "      \"guestTeamId\": \"3157\",\n" +
            "      \"guestTeamName\": \"庆南FC\",\n" +
            "      \"enGuestTeamName\": \"Gyeongnam FC\",\n" +
            "      \"hostTeamLogo\": null,\n" +
            "      \"guestTeamLogo\": null,\n" +
            "      \"seasonId\": \"2441\",\n" +
            "      \"round\": null,\n" +
            "      \"hostTeamRank\": null,\n" +
            "      \"guestTeamRank\": null,\n" +
            "      \"lotterySet\": null,\n" +
            "      \"isJc\": 1,\n" +
            "      \"jcIssue\": \"20191205\",\n" +
            "      \"jcRound\": \"周四007\",\n" +
            "      \"odds\": null,\n" +
            "      \"informationCount\": null\n" +
            "    },\n" +
            "    \"prophecyAuthorVO\": null\n" +
            "  }";

}
