/*
 * Retrofit converter factory that handles only String. It reads a whole response body as text and
 * sends a request body as text/plain. For any other type both methods return null, so Retrofit
 * moves on to the next registered factory, such as Gson.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class PlainTextConverterFactory extends Converter.Factory {

    public static final MediaType TEXT_PLAIN = MediaType.get("text/plain");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody responseBody) throws IOException {
                    // string() reads the entire body into memory and decodes it with the charset
                    // from its content type, or UTF-8 when none is given.
                    return responseBody.string();
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                   Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    // With no charset in text/plain, OkHttp encodes the string as UTF-8 and adds
                    // "charset=utf-8" to the content type.
                    return RequestBody.create(TEXT_PLAIN, value);
                }
            };
        }
        return null;
    }
}
