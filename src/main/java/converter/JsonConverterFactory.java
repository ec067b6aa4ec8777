/*
 * Builds Retrofit converters that turn HTTP bodies into objects and back through Moshi. For each
 * endpoint, Retrofit asks this factory for a converter. The factory looks up a Moshi adapter for
 * the declared type, narrowed by any JSON-qualifier annotations, and wraps it in this package's
 * request or response converter.
 */
package converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
  public final Moshi moshi;

  public JsonConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
      this.moshi = moshi;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Qualifiers come from the method's annotations here. The null third argument means the
    // adapter is not tied to a field name.
    JsonAdapter<Object> adapter = moshi.adapter(type, jsonQualifiers(annotations), null);
    return new JsonResponseBodyConverter<>(adapter);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Only the body parameter's annotations are searched for qualifiers; the method annotations
    // are ignored.
    JsonAdapter<Object> adapter = moshi.adapter(type, jsonQualifiers(parameterAnnotations), null);
    return new JsonRequestBodyConverter<>(adapter);
  }

    public static Set<? extends Annotation> jsonQualifiers(Annotation[] annotations) {
    Set<Annotation> result = null;
    for (int i = 0, length = annotations.length; i < length; i++) {
      Annotation annotation = annotations[i];
      if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
        if (result == null) result = new LinkedHashSet<>();
        result.add(annotation);
      }
    }
    return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
  }
}
