/*
 * Groups constants in nested interfaces, whose fields are implicitly public static final. They
 * hold type codes "1" to "3" and their labels, a success code of 200, string keys, WIN, DRAW and
 * LOSE as 0 to 2, and a maximum of 30.
 */
package com.yb.ballworld.baselib.api.entity;

public interface IndexConstant {

    interface IndexMatchType {
        String YP = "1";
        String OP = "2";
        String DXQ = "3";
    }

    interface IndexMatchTypeName {
        String YP = "让球";
        String OP = "欧赔";
        String DXQ = "大小球";
    }

    interface IndexDetailResCode {
        int resultSuccessCode = 200;
    }

    interface IndexDetailParam {
        String KEY_INDEX_TYPE = "key_index_typ";
        String KEY_MATCHI_ID = "key_match_id";
        String KEY_BOOK_ID = "key_book_id";
        String KEY_MATCHI_TIME = "key_match_time";
        String KEY_INDEXS = "key_indexs";
        String KEY_BOOK_NAME = "key_book_name";
        String KEY_TITLE= "key_title";
    }

    interface IndexCalcWinDrawLosePercent {
        int WIN = 0;
        int DRAW = 1;
        int LOSE = 2;
    }

    interface NumData {
        int MAX_COMPANY = 30;
    }

}
