/*
 * Declares a LibuiScope component that depends on CoreComponent and draws on three modules. It
 * exposes no methods itself.
 */
package app.olp.components;

import app.olp.di.LibuiBaseModule;
import app.olp.di.LibuiSupportModule;
import app.olp.di.OlpAppModule;

import dagger.Component;
import com.di.LibuiScope;
import com.zennotor.util.di.component.CoreComponent;

@LibuiScope
@Component(dependencies = {CoreComponent.class},
        modules = {LibuiBaseModule.class, LibuiSupportModule.class, OlpAppModule.class})
public interface LibuiComponent {
}
