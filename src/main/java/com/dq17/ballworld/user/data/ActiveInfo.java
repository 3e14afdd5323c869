package com.dq17.ballworld.user.data;

/**
 * An entry of the activity list of ActiveInfoResponse (no screen reads its fields).
 */
public class ActiveInfo {
}
