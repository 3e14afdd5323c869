/*
 * Each method returns a class name as a String, so callers can build an Intent or compare an
 * activity's class by name without a compile-time link. The implementation decides which classes
 * these are.
 */
package com.yb.ballworld.common.baseapp;

/**
 * Class names of the app's screens, supplied by the Application, so that shared code can open or
 * recognise them without depending on their modules.
 */
public interface LoaderClassFactory {

    String loadMainActivity();

    String loadPCLiveActivity();

    String loadFootballMatchActivity();

    String loadBasketballMatchActivity();

    String loadTennisballMatchActivity();

    String loadBaseballMatchActivity();

    String loadCsDetailActivity();

    String loadDotaDetailActivity();

    String loadKogDetailActivity();

    String loadLolDetailActivity();

    String loadMaterialDetailActivity();

    String loadNewsTextDetailActivity();

    String loadNewsTextDetailActivityLollipop();

    String loadNewsVideoDetailActivity();
}
