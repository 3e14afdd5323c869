package com.dq17.ballworld.material.model.entity;

/**
 * The match part ("match") of a material detail.
 */
public class MatchVOBean extends MatchInfoBean {
}
