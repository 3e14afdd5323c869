// Stand-in for RongCloud IM (an IM service, not rebuilt): the content of a message.
package io.rong.imlib.model;

/**
 * Empty here; RongCloud's content also encodes and decodes itself.
 */
public abstract class MessageContent {
}
