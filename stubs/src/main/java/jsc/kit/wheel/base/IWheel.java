// Replaces IWheel of the wheel picker (jsc.kit.wheel); a replacement written from the app's calls.
package jsc.kit.wheel.base;

/** An item of a wheel column: the text the wheel shows for it. */
public interface IWheel {
    String getShowText();
}
