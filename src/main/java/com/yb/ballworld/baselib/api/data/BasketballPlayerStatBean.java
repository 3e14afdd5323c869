/*
 * Holds three host-versus-guest groups, Scr, Rbnd and Assist, each with a picture, a name and a
 * value per side, all read-only through getters.
 */
package com.yb.ballworld.baselib.api.data;

public class BasketballPlayerStatBean {
    private String hostScrPic;
    private String hostScrName;
    /**
     * The values are boxed Integers, so a missing one is null and unboxing it to int throws a
     * NullPointerException; check before doing arithmetic.
     */
    private Integer hostScr;
    private String guestScrPic;
    private String guestScrName;
    private Integer guestScr;
    private String hostRbndPic;
    private String hostRbndName;
    private Integer hostRbnd;
    private String guestRbndPic;
    private String guestRbndName;
    private Integer guestRbnd;
    private String hostAssistPic;
    private String hostAssistName;
    private Integer hostAssist;
    private String guestAssistPic;
    private String guestAssistName;
    private Integer guestAssist;

    /**
     * Getters return fields as stored, with no default for null pictures or names.
     */
    public String getHostScrPic() {
        return hostScrPic;
    }

    public String getHostScrName() {
        return hostScrName;
    }

    /**
     * May return null, like every Integer value here.
     */
    public Integer getHostScr() {
        return hostScr;
    }

    public String getGuestScrPic() {
        return guestScrPic;
    }

    public String getGuestScrName() {
        return guestScrName;
    }

    public Integer getGuestScr() {
        return guestScr;
    }

    public String getHostRbndPic() {
        return hostRbndPic;
    }

    public String getHostRbndName() {
        return hostRbndName;
    }

    public Integer getHostRbnd() {
        return hostRbnd;
    }

    public String getGuestRbndPic() {
        return guestRbndPic;
    }

    public String getGuestRbndName() {
        return guestRbndName;
    }

    public Integer getGuestRbnd() {
        return guestRbnd;
    }

    public String getHostAssistPic() {
        return hostAssistPic;
    }

    public String getHostAssistName() {
        return hostAssistName;
    }

    public Integer getHostAssist() {
        return hostAssist;
    }

    public String getGuestAssistPic() {
        return guestAssistPic;
    }

    public String getGuestAssistName() {
        return guestAssistName;
    }

    public Integer getGuestAssist() {
        return guestAssist;
    }
}
