/*
 * Carries the headless checkout protocol between Flutter and native code over named message
 * channels. Flutter calls the four BridgeHeadlessUniversalCheckout methods through the channels
 * that setup registers. Native code pushes checkout completion, errors and tokenization results
 * back through BridgePrimerHeadlessUniversalCheckoutCallbacks. Each data class crosses the channel
 * as a positional list, and PrimerMessageCodec puts a type byte from 128 to 133 in front of it so
 * the receiving side rebuilds the right class. Replies follow one envelope built by replyTo and
 * wrapError, which BeamMessage, FingerprintJSMessage and RefreshTokenKeychain reuse.
 */
package com.galvotia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Generated class from Pigeon: the headless checkout bridge between Flutter and the Primer SDK. */
public class PrimerMessage {

  /**
   * Sent as its ordinal, so AUTO is 0 and MANUAL is 1. Reordering or inserting constants changes
   * what the numbers already on the other side mean.
   */
  public enum BridgePaymentHandleMethod {
    AUTO,
    MANUAL
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerSettings {
    private @Nullable BridgePaymentHandleMethod paymentHandling;

    public @Nullable BridgePaymentHandleMethod getPaymentHandling() { return paymentHandling; }

    public void setPaymentHandling(@Nullable BridgePaymentHandleMethod setterArg) { this.paymentHandling = setterArg; }

    @Override
    public String toString() { return "BridgePrimerSettings{paymentHandling=" + paymentHandling + "}"; }

    @NonNull ArrayList<Object> toList() {
      // Encodes the enum as its ordinal, for example MANUAL becomes 1, or as null when it is
      // unset.
      return new ArrayList<>(Arrays.asList(paymentHandling == null ? null : paymentHandling.ordinal()));
    }

    static @NonNull BridgePrimerSettings fromList(@NonNull ArrayList<Object> list) {
      BridgePrimerSettings pigeonResult = new BridgePrimerSettings();
      Object paymentHandling = list.get(0);
      // Maps the number back by index into values(). An out-of-range number throws
      // ArrayIndexOutOfBoundsException, and the cast expects the codec to have decoded an Integer.
      pigeonResult.setPaymentHandling(paymentHandling == null ? null : BridgePaymentHandleMethod.values()[(int) paymentHandling]);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgeCard {
    private @Nullable String cardNumber;
    private @Nullable String expiryMonth;
    private @Nullable String expiryYear;
    private @Nullable String cvv;
    private @Nullable String cardholderName;

    public @Nullable String getCardNumber() { return cardNumber; }

    public @Nullable String getExpiryMonth() { return expiryMonth; }

    public @Nullable String getExpiryYear() { return expiryYear; }

    public @Nullable String getCvv() { return cvv; }

    public @Nullable String getCardholderName() { return cardholderName; }

    /**
     * The list order is cardNumber, expiryMonth, expiryYear, cvv, cardholderName, which matches
     * the indexes fromList reads.
     */
    @NonNull ArrayList<Object> toList() {
      return new ArrayList<>(Arrays.asList(cardNumber, expiryMonth, expiryYear, cvv, cardholderName));
    }

    /**
     * The fields have no setters or builder, so a populated card comes only from this method, that
     * is, from decoding a message sent by Flutter.
     */
    static @NonNull BridgeCard fromList(@NonNull ArrayList<Object> list) {
      BridgeCard pigeonResult = new BridgeCard();
      pigeonResult.cardNumber = (String) list.get(0);
      pigeonResult.expiryMonth = (String) list.get(1);
      pigeonResult.expiryYear = (String) list.get(2);
      pigeonResult.cvv = (String) list.get(3);
      pigeonResult.cardholderName = (String) list.get(4);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerCheckoutDataPayment {
    private @Nullable String id;
    private @Nullable String orderId;

    public @Nullable String getId() { return id; }

    public @Nullable String getOrderId() { return orderId; }

    public static final class Builder {
      private final BridgePrimerCheckoutDataPayment result = new BridgePrimerCheckoutDataPayment();

      public @NonNull Builder setId(@Nullable String setterArg) { result.id = setterArg; return this; }

      public @NonNull Builder setOrderId(@Nullable String setterArg) { result.orderId = setterArg; return this; }

      public @NonNull BridgePrimerCheckoutDataPayment build() { return result; }
    }

    @NonNull ArrayList<Object> toList() { return new ArrayList<>(Arrays.asList(id, orderId)); }

    static @NonNull BridgePrimerCheckoutDataPayment fromList(@NonNull ArrayList<Object> list) {
      return new Builder().setId((String) list.get(0)).setOrderId((String) list.get(1)).build();
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerCheckoutData {
    private @Nullable BridgePrimerCheckoutDataPayment payment;

    public @Nullable BridgePrimerCheckoutDataPayment getPayment() { return payment; }

    public static final class Builder {
      private final BridgePrimerCheckoutData result = new BridgePrimerCheckoutData();

      public @NonNull Builder setPayment(@Nullable BridgePrimerCheckoutDataPayment setterArg) { result.payment = setterArg; return this; }

      public @NonNull BridgePrimerCheckoutData build() { return result; }
    }

    /**
     * The nested payment is written as its bare list, without the 130 tag, because fromList
     * expects an ArrayList at index 0 rather than a decoded BridgePrimerCheckoutDataPayment.
     */
    @NonNull ArrayList<Object> toList() {
      return new ArrayList<>(Arrays.asList(payment == null ? null : payment.toList()));
    }

    @SuppressWarnings("unchecked")
    static @NonNull BridgePrimerCheckoutData fromList(@NonNull ArrayList<Object> list) {
      // A null entry gives data with no payment. For example, the list [null] builds a
      // BridgePrimerCheckoutData whose getPayment returns null.
      Object payment = list.get(0);
      return new Builder().setPayment(payment == null ? null : BridgePrimerCheckoutDataPayment.fromList((ArrayList<Object>) payment)).build();
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerError {
    private @Nullable String errorId;
    private @Nullable String descriptions;
    private @Nullable String recoverySuggestions;

    public @Nullable String getErrorId() { return errorId; }

    public @Nullable String getDescriptions() { return descriptions; }

    public @Nullable String getRecoverySuggestions() { return recoverySuggestions; }

    public static final class Builder {
      private final BridgePrimerError result = new BridgePrimerError();

      public @NonNull Builder setErrorId(@Nullable String setterArg) { result.errorId = setterArg; return this; }

      public @NonNull Builder setDescriptions(@Nullable String setterArg) { result.descriptions = setterArg; return this; }

      public @NonNull Builder setRecoverySuggestions(@Nullable String setterArg) { result.recoverySuggestions = setterArg; return this; }

      public @NonNull BridgePrimerError build() { return result; }
    }

    @NonNull ArrayList<Object> toList() { return new ArrayList<>(Arrays.asList(errorId, descriptions, recoverySuggestions)); }

    static @NonNull BridgePrimerError fromList(@NonNull ArrayList<Object> list) {
      return new Builder().setErrorId((String) list.get(0)).setDescriptions((String) list.get(1))
          .setRecoverySuggestions((String) list.get(2)).build();
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerPaymentMethodTokenData {
    private @Nullable String analyticsId;
    private @Nullable String token;
    /**
     * Boolean rather than boolean, so an absent value survives the round trip as null.
     */
    private @Nullable Boolean isVaulted;
    private @Nullable String paymentInstrumentType;

    public @Nullable String getAnalyticsId() { return analyticsId; }

    public @Nullable String getToken() { return token; }

    public @Nullable Boolean getIsVaulted() { return isVaulted; }

    public @Nullable String getPaymentInstrumentType() { return paymentInstrumentType; }

    public static final class Builder {
      private final BridgePrimerPaymentMethodTokenData result = new BridgePrimerPaymentMethodTokenData();

      public @NonNull Builder setAnalyticsId(@Nullable String setterArg) { result.analyticsId = setterArg; return this; }

      public @NonNull Builder setToken(@Nullable String setterArg) { result.token = setterArg; return this; }

      public @NonNull Builder setIsVaulted(@Nullable Boolean setterArg) { result.isVaulted = setterArg; return this; }

      public @NonNull Builder setPaymentInstrumentType(@Nullable String setterArg) { result.paymentInstrumentType = setterArg; return this; }

      public @NonNull BridgePrimerPaymentMethodTokenData build() { return result; }
    }

    @NonNull ArrayList<Object> toList() {
      return new ArrayList<>(Arrays.asList(analyticsId, token, isVaulted, paymentInstrumentType));
    }

    static @NonNull BridgePrimerPaymentMethodTokenData fromList(@NonNull ArrayList<Object> list) {
      return new Builder().setAnalyticsId((String) list.get(0)).setToken((String) list.get(1))
          .setIsVaulted((Boolean) list.get(2)).setPaymentInstrumentType((String) list.get(3)).build();
    }
  }

  /**
   * The handlers answer each Flutter call through success or error, and replyTo turns either one
   * into the reply envelope.
   */
  public interface Result<T> {
    @SuppressWarnings("UnknownNullness")
    void success(T result);

    void error(@NonNull Throwable error);
  }

  private static class PrimerMessageCodec extends StandardMessageCodec {
    static final PrimerMessageCodec INSTANCE = new PrimerMessageCodec();

    @SuppressWarnings("unchecked")
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // Tags 128 to 133 must stay paired with the same classes in writeValue below. Each tag is
      // followed by a standard list that the matching fromList rebuilds.
      switch (type) {
        case (byte) 128: return BridgeCard.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129: return BridgePrimerCheckoutData.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130: return BridgePrimerCheckoutDataPayment.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131: return BridgePrimerError.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132: return BridgePrimerPaymentMethodTokenData.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 133: return BridgePrimerSettings.fromList((ArrayList<Object>) readValue(buffer));
        // Any other byte is one of the codec's standard types.
        default: return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // The six classes are unrelated, so at most one of these checks matches. Values of any other
      // type, nested lists included, go to the standard codec.
      if (value instanceof BridgeCard) {
        stream.write(128);
        writeValue(stream, ((BridgeCard) value).toList());
      } else if (value instanceof BridgePrimerCheckoutData) {
        stream.write(129);
        writeValue(stream, ((BridgePrimerCheckoutData) value).toList());
      } else if (value instanceof BridgePrimerCheckoutDataPayment) {
        stream.write(130);
        writeValue(stream, ((BridgePrimerCheckoutDataPayment) value).toList());
      } else if (value instanceof BridgePrimerError) {
        stream.write(131);
        writeValue(stream, ((BridgePrimerError) value).toList());
      } else if (value instanceof BridgePrimerPaymentMethodTokenData) {
        stream.write(132);
        writeValue(stream, ((BridgePrimerPaymentMethodTokenData) value).toList());
      } else if (value instanceof BridgePrimerSettings) {
        stream.write(133);
        writeValue(stream, ((BridgePrimerSettings) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  @NonNull
  static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    // The error envelope is three strings: the exception's toString, its simple class name, and a
    // detail string with the cause and stack trace. For example, an IllegalStateException with no
    // cause gives a detail starting "Cause: null, Stacktrace: ".
    return new ArrayList<>(Arrays.asList(exception.toString(), exception.getClass().getSimpleName(),
        "Cause: " + exception.getCause() + ", Stacktrace: " + android.util.Log.getStackTraceString(exception)));
  }

  /** Answers a call: [result] on success, the wrapped error otherwise. */
  static <T> Result<T> replyTo(@NonNull BasicMessageChannel.Reply<Object> reply) {
    return new Result<T>() {
      public void success(T result) {
        // Success wraps the value in a one-element list, so a Void result still replies with a
        // list holding null. That list differs in length from the three-element error list.
        reply.reply(new ArrayList<>(Arrays.asList((Object) result)));
      }

      public void error(@NonNull Throwable error) {
        reply.reply(wrapError(error));
      }
    };
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface BridgeHeadlessUniversalCheckout {

    void startWithClientToken(@NonNull String clientToken, @NonNull BridgePrimerSettings config, Result<List<String>> result);

    void showPaymentMethod(@NonNull String paymentMethod, Result<Void> result);

    void submitOVO(@NonNull String phoneNumber, Result<Long> result);

    void submitCardWith(@NonNull BridgeCard card, Result<Long> result);

    /** Sets up an instance of `BridgeHeadlessUniversalCheckout` to handle messages through the `binaryMessenger`. */
    @SuppressWarnings("unchecked")
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable BridgeHeadlessUniversalCheckout api) {
      // Each method has its own channel, named by this prefix plus the method name. Flutter has to
      // use the same names and a codec with the same tags.
      String prefix = "dev.flutter.pigeon.BridgeHeadlessUniversalCheckout.";
      MessageCodec<Object> codec = PrimerMessageCodec.INSTANCE;
      BasicMessageChannel<Object> start = new BasicMessageChannel<>(binaryMessenger, prefix + "startWithClientToken", codec);
      BasicMessageChannel<Object> show = new BasicMessageChannel<>(binaryMessenger, prefix + "showPaymentMethod", codec);
      BasicMessageChannel<Object> ovo = new BasicMessageChannel<>(binaryMessenger, prefix + "submitOVO", codec);
      BasicMessageChannel<Object> card = new BasicMessageChannel<>(binaryMessenger, prefix + "submitCardWith", codec);
      // A null api removes all four handlers at once.
      if (api == null) {
        start.setMessageHandler(null);
        show.setMessageHandler(null);
        ovo.setMessageHandler(null);
        card.setMessageHandler(null);
        return;
      }
      // Arguments arrive as a positional list in declaration order. The cast to
      // BridgePrimerSettings relies on the codec having already rebuilt it from tag 133, and a
      // mismatched type throws ClassCastException before the api is called.
      start.setMessageHandler((message, reply) -> {
        ArrayList<Object> args = (ArrayList<Object>) message;
        api.startWithClientToken((String) args.get(0), (BridgePrimerSettings) args.get(1), replyTo(reply));
      });
      show.setMessageHandler((message, reply) -> {
        ArrayList<Object> args = (ArrayList<Object>) message;
        api.showPaymentMethod((String) args.get(0), replyTo(reply));
      });
      ovo.setMessageHandler((message, reply) -> {
        ArrayList<Object> args = (ArrayList<Object>) message;
        api.submitOVO((String) args.get(0), replyTo(reply));
      });
      card.setMessageHandler((message, reply) -> {
        ArrayList<Object> args = (ArrayList<Object>) message;
        // The card arrives already decoded from tag 128.
        api.submitCardWith((BridgeCard) args.get(0), replyTo(reply));
      });
    }
  }

  /** Generated class from Pigeon that represents Flutter messages that can be called from Java. */
  public static class BridgePrimerHeadlessUniversalCheckoutCallbacks {
    /**
     * Only the messenger is stored, and each send builds a fresh channel on it.
     */
    private final @NonNull BinaryMessenger binaryMessenger;

    public BridgePrimerHeadlessUniversalCheckoutCallbacks(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    public interface Reply<T> {
      void reply(T reply);
    }

    /**
     * Sends arg as a one-element list on the channel named by the method. The callback, when
     * given, receives null whatever Flutter answers, so it signals only that the call returned.
     */
    private void send(@NonNull String method, @NonNull Object arg, @Nullable Reply<Void> callback) {
      new BasicMessageChannel<Object>(binaryMessenger, "dev.flutter.pigeon.BridgePrimerHeadlessUniversalCheckoutCallbacks." + method,
          PrimerMessageCodec.INSTANCE).send(new ArrayList<>(Arrays.asList(arg)), channelReply -> {
            if (callback != null) callback.reply(null);
          });
    }

    public void onCheckoutComplete(@NonNull BridgePrimerCheckoutData dataArg, @Nullable Reply<Void> callback) {
      // Goes out under tag 129, with its payment nested as a bare list.
      send("onCheckoutComplete", dataArg, callback);
    }

    public void onError(@NonNull BridgePrimerError errorArg, @Nullable Reply<Void> callback) {
      // Goes out under tag 131.
      send("onError", errorArg, callback);
    }

    public void onTokenizeSuccess(@NonNull BridgePrimerPaymentMethodTokenData dataArg, @Nullable Reply<Void> callback) {
      // Goes out under tag 132.
      send("onTokenizeSuccess", dataArg, callback);
    }
  }
}
