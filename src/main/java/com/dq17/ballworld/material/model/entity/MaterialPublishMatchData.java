/*
 * An empty class with no fields or methods of its own.
 */
package com.dq17.ballworld.material.model.entity;

public class MaterialPublishMatchData {
}
