/*
 * Gson-mapped player ability record whose values all arrive as strings, keyed by the same names as
 * the fields. Two helpers turn one such string into a number or a display value. The caller passes
 * in whichever field it wants converted.
 */
package com.yb.ballworld.baselib.api.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FootballPlayerAbility {

  @SerializedName("statisticsTime")
  public String statisticsTime;
  @SerializedName("tac")
  public String tac;
  @SerializedName("tec")
  public String tec;
  @SerializedName("att")
  public String att;
  @SerializedName("def")
  public String def;
  @SerializedName("cre")
  public String cre;
  @SerializedName("advantages")
  public String advantages;
  @SerializedName("weaknesses")
  public String weaknesses;
  @SerializedName("positions")
  public String positions;


  /**
   * A non-empty string is parsed and divided by 100, so "85" gives 0.85. Null or "" gives 0, and a
   * non-numeric string makes Double.parseDouble throw NumberFormatException.
   */
  public double getDoubleData(String data) {
      if (!TextUtils.isEmpty(data)){
          return Double.parseDouble(data) / 100;
      }
          return 0;
  }

  /**
   * Returns the string unchanged unless TextUtils.isEmpty reports null or "", in which case "-" is
   * shown instead.
   */
  public String getDefaultData(String data) {
    if (!TextUtils.isEmpty(data)){
      return data;
    }
      return "-";
  }

  @Override
  public String toString() {
    return "FootballPlayerAbility{" +
            "advantages='" + advantages + '\'' +
            ", att='" + att + '\'' +
            ", cre='" + cre + '\'' +
            ", def='" + def + '\'' +
            ", positions='" + positions + '\'' +
            ", statisticsTime='" + statisticsTime + '\'' +
            ", tac='" + tac + '\'' +
            ", tec='" + tec + '\'' +
            ", weaknesses='" + weaknesses + '\'' +
            '}';
  }
}
