package telravan.belrazo.ixratix.moxtrablr.com.ixratix.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ke0.b0_2;
import ke0.d0_2;
import ke0.u_2;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class PlainTextConverterFactory extends Converter.Factory {

    public static final u_2 TEXT_PLAIN = u_2.a_2.b("text/plain");

    @Override
    public Converter<d0_2, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<d0_2, String>() {
                @Override
                public String convert(d0_2 responseBody) throws IOException {
                    return responseBody.string();
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, b0_2> requestBodyConverter(Type type,
                                                   Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, b0_2>() {
                @Override
                public b0_2 convert(String value) throws IOException {
                    return b0_2.create(TEXT_PLAIN, value);
                }
            };
        }
        return null;
    }
}
