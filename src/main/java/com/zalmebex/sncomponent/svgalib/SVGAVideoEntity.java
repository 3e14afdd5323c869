/*
 * Holds a decoded animation and decodes it from protobuf bytes with a small hand-written reader.
 * parse walks the top-level message: it reads canvas size, fps and frame count from the params
 * sub-message, bitmaps from image map entries, and sprites from repeated sprite messages, and it
 * skips unknown fields by wire type. Sprite and frame fields are read by number in the same way.
 * Fields are package-private so the drawable and player read them directly.
 */
package com.zalmebex.sncomponent.svgalib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析后的 SVGA 2.x 动画（protobuf MovieEntity）：画布大小、帧率、帧数、位图与各图层逐帧的透明度、位置与变换
 */
public class SVGAVideoEntity {

    float viewBoxWidth;
    float viewBoxHeight;
    /**
     * Defaults to 20 fps, and is reset to 20 after parsing when the stored value is not positive,
     * so the player's duration never divides by zero.
     */
    int fps = 20;
    int frames;
    final Map<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    static class Frame {
        float alpha;
        float x, y, width, height;
        /**
         * Identity transform by default, so a frame with no transform message draws untransformed;
         * alpha starts at 0.
         */
        float a = 1, b, c, d = 1, tx, ty;
    }

    static class Sprite {
        String imageKey;
        /**
         * List position is the frame index the drawable uses.
         */
        final List<Frame> frames = new ArrayList<>();
    }

    /**
     * 最小的 protobuf 读取器
     */
    private static class Reader {
        /**
         * Readers share one byte array; a sub-reader only narrows the window from pos to end.
         */
        final byte[] buf;
        int pos;
        final int end;

        Reader(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        /**
         * Base-128 varint: each byte carries seven low bits, and a set high bit means another byte
         * follows. A signed byte is non-negative exactly when that bit is clear. E.g. 0xE8 0x07
         * gives 0x68 + 7·128 = 1000.
         */
        long varint() {
            long v = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = buf[pos++];
                v |= (long) (b & 0x7f) << shift;
                if (b >= 0) break;
            }
            return v;
        }

        float fixed32() {
            // A little-endian 32-bit value reinterpreted as an IEEE float.
            int v = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16 | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(v);
        }

        Reader message() {
            // Reads a length prefix. The returned reader covers the next len bytes and this reader
            // moves past them, so nested messages cannot read beyond their own bounds.
            int len = (int) varint();
            Reader r = new Reader(buf, pos, pos + len);
            pos += len;
            return r;
        }

        String string() {
            Reader r = message();
            return new String(buf, r.pos, r.end - r.pos);
        }

        /**
         * Wire types: 0 is a varint, 1 is eight bytes, 2 is length-delimited, and 5 is four bytes.
         */
        void skip(int wire) {
            if (wire == 0) varint();
            else if (wire == 1) pos += 8;
            else if (wire == 2) message();
            else if (wire == 5) pos += 4;
        }
    }

    static SVGAVideoEntity parse(byte[] data) {
        SVGAVideoEntity e = new SVGAVideoEntity();
        Reader r = new Reader(data, 0, data.length);
        while (r.more()) {
            int tag = (int) r.varint();
            // A protobuf tag packs the field number above three wire-type bits; e.g. tag 0x22 is
            // field 4, wire type 2.
            int field = tag >>> 3, wire = tag & 7;
            if (field == 2 && wire == 2) {
                Reader p = r.message();
                while (p.more()) {
                    int t = (int) p.varint();
                    int f = t >>> 3;
                    // Params: fields 1 and 2 are the float width and height; fields 3 and 4 are
                    // fps and frame count as varints.
                    if (f == 1 && (t & 7) == 5) e.viewBoxWidth = p.fixed32();
                    else if (f == 2 && (t & 7) == 5) e.viewBoxHeight = p.fixed32();
                    else if (f == 3 && (t & 7) == 0) e.fps = (int) p.varint();
                    else if (f == 4 && (t & 7) == 0) e.frames = (int) p.varint();
                    else p.skip(t & 7);
                }
            } else if (field == 3 && wire == 2) {
                Reader m = r.message();
                String key = null;
                Bitmap bitmap = null;
                while (m.more()) {
                    int t = (int) m.varint();
                    // Each image is a map entry: field 1 is the key and field 2 the encoded image
                    // bytes.
                    if (t >>> 3 == 1) key = m.string();
                    else if (t >>> 3 == 2) {
                        Reader v = m.message();
                        // Decodes from the slice of the original buffer by offset and length.
                        // Undecodable bytes yield null and the entry is dropped below, so sprites
                        // using that key draw nothing.
                        bitmap = BitmapFactory.decodeByteArray(data, v.pos, v.end - v.pos);
                    } else m.skip(t & 7);
                }
                if (key != null && bitmap != null) e.images.put(key, bitmap);
            } else if (field == 4 && wire == 2) {
                // Sprites keep file order, which is the order the drawable paints them, with later
                // ones on top.
                e.sprites.add(parseSprite(r.message()));
            } else {
                r.skip(wire);
            }
        }
        if (e.fps <= 0) e.fps = 20;
        return e;
    }

    private static Sprite parseSprite(Reader s) {
        Sprite sprite = new Sprite();
        while (s.more()) {
            int t = (int) s.varint();
            if (t >>> 3 == 1) sprite.imageKey = s.string();
            else if (t >>> 3 == 2) sprite.frames.add(parseFrame(s.message()));
            else s.skip(t & 7);
        }
        return sprite;
    }

    private static Frame parseFrame(Reader fr) {
        Frame f = new Frame();
        while (fr.more()) {
            int t = (int) fr.varint();
            int field = t >>> 3;
            // Frame fields: 1 is alpha, 2 the layout rectangle, and 3 the transform.
            if (field == 1 && (t & 7) == 5) f.alpha = fr.fixed32();
            else if (field == 2) {
                Reader l = fr.message();
                while (l.more()) {
                    int lt = (int) l.varint();
                    // A field of any wire type other than 5 is skipped and, if its number matches,
                    // sets the value to 0.
                    float v = (lt & 7) == 5 ? l.fixed32() : 0;
                    if ((lt & 7) != 5) l.skip(lt & 7);
                    switch (lt >>> 3) {
                        case 1: f.x = v; break;
                        case 2: f.y = v; break;
                        case 3: f.width = v; break;
                        case 4: f.height = v; break;
                    }
                }
            } else if (field == 3) {
                Reader m = fr.message();
                // Inside a transform message, unset entries must read as 0 because protobuf
                // encoders omit zero-valued fields. Otherwise the identity defaults of 1 would
                // survive and break, for example, a 90-degree rotation where a and d are 0.
                f.a = 0;
                f.d = 0;
                while (m.more()) {
                    int mt = (int) m.varint();
                    float v = (mt & 7) == 5 ? m.fixed32() : 0;
                    if ((mt & 7) != 5) m.skip(mt & 7);
                    switch (mt >>> 3) {
                        case 1: f.a = v; break;
                        case 2: f.b = v; break;
                        case 3: f.c = v; break;
                        case 4: f.d = v; break;
                        case 5: f.tx = v; break;
                        case 6: f.ty = v; break;
                    }
                }
            } else {
                fr.skip(t & 7);
            }
        }
        return f;
    }
}
