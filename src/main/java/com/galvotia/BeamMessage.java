package com.galvotia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;

/** Generated class from Pigeon: lets Flutter open a URL (an intent URI) on the device. */
public class BeamMessage {

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface BridgeBeamUrlLauncher {

    void launchUrl(@NonNull String url);

    /** Sets up an instance of `BridgeBeamUrlLauncher` to handle messages through the `binaryMessenger`. */
    @SuppressWarnings("unchecked")
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable BridgeBeamUrlLauncher api) {
      BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
          "dev.flutter.pigeon.BridgeBeamUrlLauncher.launchUrl", StandardMessageCodec.INSTANCE);
      if (api == null) {
        channel.setMessageHandler(null);
        return;
      }
      channel.setMessageHandler((message, reply) -> {
        ArrayList<Object> args = (ArrayList<Object>) message;
        try {
          api.launchUrl((String) args.get(0));
          reply.reply(new ArrayList<>(Arrays.asList((Object) null)));
        } catch (Throwable exception) {
          reply.reply(PrimerMessage.wrapError(exception));
        }
      });
    }
  }
}
