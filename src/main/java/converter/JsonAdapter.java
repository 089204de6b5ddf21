package converter;

/**
 * JSON (de)serialisation that the share SDK hands its models to; the app plugs in its own
 * implementation (libsocial's JsonConverter).
 */
public interface JsonAdapter {

    <T> T fromJson(String json, Class<T> valueType);

    String toJson(Object obj);
}
