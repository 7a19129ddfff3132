package com.galvotia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

/** Generated class from Pigeon: lets Flutter read the refresh token an earlier app kept in its keychain. */
public class RefreshTokenKeychain {

  public interface Result<T> {
    @SuppressWarnings("UnknownNullness")
    void success(T result);

    void error(@NonNull Throwable error);
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface BridgeRNRefreshTokenReader {

    void getRefreshToken(Result<String> result);

    /** Sets up an instance of `BridgeRNRefreshTokenReader` to handle messages through the `binaryMessenger`. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable BridgeRNRefreshTokenReader api) {
      BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
          "dev.flutter.pigeon.BridgeRNRefreshTokenReader.getRefreshToken", StandardMessageCodec.INSTANCE);
      if (api == null) {
        channel.setMessageHandler(null);
        return;
      }
      channel.setMessageHandler((message, reply) -> {
        PrimerMessage.Result<String> answer = PrimerMessage.replyTo(reply);
        api.getRefreshToken(new Result<String>() {
          public void success(String result) {
            answer.success(result);
          }

          public void error(@NonNull Throwable error) {
            answer.error(error);
          }
        });
      });
    }
  }
}
