package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

/**
 * The material part ("prophecyVO") of a material detail; nothing reads its fields yet.
 */
public class ProphecyVOBean implements Serializable {
}
