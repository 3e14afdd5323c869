/*
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
package com.dq17.ballworld.material.model.entity;

public class MaterialPublishSuccessEvent {
}
