package unnamed;

/**
 * One frame of the protobuf link to the X2 and NX2 bands: the channel id that pairs a reply with
 * its request, the message type, whether it is the last frame of a message train, and the
 * encoded message. On the air it is [id][type][last][length low][length high][payload].
 */
public final class Packet {
    public static final int HEADER = 5;

    private final int id;
    private final int type;
    private final boolean last;
    private byte[] payload;

    public Packet(int id, int type, boolean last) {
        this.id = id;
        this.type = type;
        this.last = last;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isLast() {
        return last;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** Id and type fit one byte each, and the payload fits the two-byte length. */
    public boolean isValid() {
        return payload != null && payload.length <= 0xFFFF && (id & ~0xFF) == 0 && (type & ~0xFF) == 0;
    }

    public byte[] toBytes() {
        byte[] frame = new byte[HEADER + payload.length];
        frame[0] = (byte) id;
        frame[1] = (byte) type;
        frame[2] = (byte) (last ? 1 : 0);
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, HEADER, payload.length);
        return frame;
    }

    /** Returns null for a frame that is too short or whose length field disagrees with it. */
    public static Packet parse(byte[] frame) {
        if (frame == null || frame.length < HEADER) {
            return null;
        }
        int length = (frame[3] & 0xFF) | (frame[4] & 0xFF) << 8;
        if (frame.length != HEADER + length) {
            return null;
        }
        Packet packet = new Packet(frame[0] & 0xFF, frame[1] & 0xFF, frame[2] != 0);
        byte[] payload = new byte[length];
        System.arraycopy(frame, HEADER, payload, 0, length);
        packet.setPayload(payload);
        return packet;
    }
}
