// Replaces the received-packet Property of the NetEase IM SDK (com.netease.nimlib); a replacement written from the
// calls of the tree's com.netease.nimlib handlers: the same tagged values as the request Property.
package com.netease.nimlib.push.packet.marshal;

public class Property extends com.netease.nimlib.push.packet.property.Property {
}
