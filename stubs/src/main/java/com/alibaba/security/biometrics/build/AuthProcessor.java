// Replaces AuthProcessor of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: one link of the chain of processors a request is
// offered to.
package com.alibaba.security.biometrics.build;

import android.content.Context;

import com.alibaba.security.biometrics.AuthContext;

public abstract class AuthProcessor {
    protected AuthContext.AuthType authType = AuthContext.AuthType.BIO_FACE;
    protected AuthContext authContext;
    protected AuthProcessor nextProcessor;

    /** Handles the request if it matches, otherwise (or when handling fails) offers it to the next processor. */
    public boolean process(AuthContext authContext) {
        boolean result = false;
        if (matchesRequest(authContext)) {
            prepare(authContext);
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            result = doProcess(authContext);
        }
        if (!result && nextProcessor != null) {
            result = nextProcessor.process(authContext);
        }
        return result;
    }

    protected boolean matchesRequest(AuthContext authContext) {
        return authContext != null && authContext.getAuthType() == authType;
    }

    protected void prepare(AuthContext authContext) {
        this.authContext = authContext;
    }

    protected boolean doProcess(AuthContext authContext) {
        return processAuth(authContext);
    }

    protected boolean processAuth(AuthContext authContext) {
        return false;
    }

    public AuthProcessor getNextProcessor() {
        return nextProcessor;
    }

    /** Returns the given processor, so chains can be built in one expression. */
    public AuthProcessor setNextProcessor(AuthProcessor next) {
        nextProcessor = next;
        return next;
    }

    public Context getContext() {
        return authContext == null ? null : authContext.getContext();
    }
}
