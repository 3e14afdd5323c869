/*
 * Abstract subtype of AnalysisStrategy that declares no members of its own.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

public abstract class FeatureStrategy extends AnalysisStrategy {

}
