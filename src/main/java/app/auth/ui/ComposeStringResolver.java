/*
 * Resolves a string by id and parameters through StringResolver, then calls J on the composer
 * twice before returning the string.
 */
package app.auth.ui;

import java.util.Map;

import app.localization.StringResolver;

public final class ComposeStringResolver {
    public static String resolve(StringResolver resolver, String id,
            Map params, androidx.compose.runtime.a_2 composer) {
        String result = resolver.resolve(id, params);
        composer.J();
        composer.J();
        return result;
    }
}
