// Stand-in for the UC Gism attribution SDK (an attribution service, not rebuilt): an event to report.
package com.gism.sdk;

public class GismEventBuilder {
    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder();
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        return this;
    }

    public GismEventBuilder registerType(String type) {
        return this;
    }

    public GismEventBuilder build() {
        return this;
    }
}
