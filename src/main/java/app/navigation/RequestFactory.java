/*
 * Produces a SimpleName for a navigation request by passing the given name string to
 * NameFactory.create and returning whatever that builds.
 */
package app.navigation;

import app.identifier.NameFactory;
import app.identifier.SimpleName;
import app.scope.ScopeDefinition;

import di.DefinitionRegistry;

import kotlin.Pair;

public final class RequestFactory {

    public static SimpleName create(DefinitionRegistry definitionRegistry, ScopeDefinition scope, String name) {
        Pair<DefinitionRegistry, ScopeDefinition> pair = new Pair<>(definitionRegistry, scope);
        return NameFactory.create(name);
    }
}
