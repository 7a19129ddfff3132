/*
 * Carries two requests from Flutter over message channels: one for a record of device identifiers
 * and one for a map of fingerprint strings. Both go to a FingerprintJS implementation registered
 * with setup. DeviceId travels as a four-element list that FingerprintJSCodec tags with type byte
 * 128. Replies use the envelope built by PrimerMessage.replyTo, so success and error look the same
 * as on the checkout channels.
 */
package com.galvotia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Generated class from Pigeon: device ids and fingerprints for Flutter. */
public class FingerprintJSMessage {

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class DeviceId {
    private @Nullable String deviceId;
    private @Nullable String androidId;
    private @Nullable String gsfId;
    private @Nullable String mediaDrmId;

    public @Nullable String getDeviceId() { return deviceId; }

    public @Nullable String getAndroidId() { return androidId; }

    public @Nullable String getGsfId() { return gsfId; }

    public @Nullable String getMediaDrmId() { return mediaDrmId; }

    public static final class Builder {
      private final DeviceId result = new DeviceId();

      public @NonNull Builder setDeviceId(@Nullable String setterArg) { result.deviceId = setterArg; return this; }

      public @NonNull Builder setAndroidId(@Nullable String setterArg) { result.androidId = setterArg; return this; }

      public @NonNull Builder setGsfId(@Nullable String setterArg) { result.gsfId = setterArg; return this; }

      public @NonNull Builder setMediaDrmId(@Nullable String setterArg) { result.mediaDrmId = setterArg; return this; }

      public @NonNull DeviceId build() { return result; }
    }

    /**
     * The element order here is the order fromList reads back by index, so a new field has to
     * change both together. Null fields stay as null entries, so the list always has four
     * elements.
     */
    @NonNull ArrayList<Object> toList() { return new ArrayList<>(Arrays.asList(deviceId, androidId, gsfId, mediaDrmId)); }

    /**
     * Expects at least four elements. A shorter list throws IndexOutOfBoundsException, and a
     * non-String entry throws ClassCastException.
     */
    static @NonNull DeviceId fromList(@NonNull ArrayList<Object> list) {
      return new Builder().setDeviceId((String) list.get(0)).setAndroidId((String) list.get(1))
          .setGsfId((String) list.get(2)).setMediaDrmId((String) list.get(3)).build();
    }
  }

  public interface Result<T> {
    @SuppressWarnings("UnknownNullness")
    void success(T result);

    void error(@NonNull Throwable error);
  }

  private static class FingerprintJSCodec extends StandardMessageCodec {
    static final FingerprintJSCodec INSTANCE = new FingerprintJSCodec();

    @SuppressWarnings("unchecked")
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // Type byte 128 is this codec's tag for DeviceId. The payload after it is read as a standard
      // list and rebuilt by fromList, and any other byte falls through to the standard types.
      if (type == (byte) 128) return DeviceId.fromList((ArrayList<Object>) readValue(buffer));
      return super.readValueOfType(type, buffer);
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // Writes the tag and then the list, which mirrors readValueOfType above. The nested
      // writeValue call passes through this override again, but the list holds only strings or
      // nulls.
      if (value instanceof DeviceId) {
        stream.write(128);
        writeValue(stream, ((DeviceId) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Adapts PrimerMessage's result to this file's Result type, so replies share that envelope.
   * Success sends a one-element list, and error sends the three strings from
   * PrimerMessage.wrapError.
   */
  private static <T> Result<T> replyTo(BasicMessageChannel.Reply<Object> reply) {
    PrimerMessage.Result<T> answer = PrimerMessage.replyTo(reply);
    return new Result<T>() {
      public void success(T result) { answer.success(result); }

      public void error(@NonNull Throwable error) { answer.error(error); }
    };
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface FingerprintJS {

    void getDeviceId(Result<DeviceId> result);

    void getDeviceFingerprints(Result<Map<String, String>> result);

    /** Sets up an instance of `FingerprintJS` to handle messages through the `binaryMessenger`. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable FingerprintJS api) {
      BasicMessageChannel<Object> deviceId = new BasicMessageChannel<>(binaryMessenger,
          "dev.flutter.pigeon.FingerprintJS.getDeviceId", FingerprintJSCodec.INSTANCE);
      BasicMessageChannel<Object> fingerprints = new BasicMessageChannel<>(binaryMessenger,
          "dev.flutter.pigeon.FingerprintJS.getDeviceFingerprints", FingerprintJSCodec.INSTANCE);
      // A null api removes the handlers from both channels.
      if (api == null) {
        deviceId.setMessageHandler(null);
        fingerprints.setMessageHandler(null);
        return;
      }
      // The incoming message carries no arguments and is ignored. Each call the implementation
      // makes to success or error sends a reply on this call's reply object.
      deviceId.setMessageHandler((message, reply) -> api.getDeviceId(replyTo(reply)));
      fingerprints.setMessageHandler((message, reply) -> api.getDeviceFingerprints(replyTo(reply)));
    }
  }
}
