/*
 * Empty base type; payment implementations check the concrete subclass before casting.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

public class PayBean {
}
