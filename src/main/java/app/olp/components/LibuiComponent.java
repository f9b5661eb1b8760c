/*
 * Declares a LibuiScope component that depends on CoreComponent and draws on three modules. Its
 * inject methods fill the screens' and views' fields (DaggerLibuiComponent implements them).
 */
package app.olp.components;

import app.olp.di.LibuiBaseModule;
import app.olp.di.LibuiSupportModule;
import app.olp.di.OlpAppModule;

import dagger.Component;
import com.di.LibuiScope;
import com.zennotor.util.di.component.CoreComponent;
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity;
import com.zennotor.vcc.android.activities.PelviTorMainActivity;
import com.zennotor.vcc.android.activities.VccBaseActivity;
import com.zennotor.vcc.android.view.SurveyView;
import com.zennotor.vcc.android.view.chat.SendIconWatcher;
import com.zennotor.vcc.android.view.onlinelegitimation.DemoOLPCameraOverlayView;
import com.zennotor.vcc.android.view.onlinelegitimation.DemoOLPDocumentVerificationView;
import com.zennotor.vcc.android.view.presentation.DemoPresentationView;
import com.zennotor.vcc.android.view.presentation.DemoPresentationView2;
import com.zennotor.vcc.android.widget.DemoChatFileView;
import com.zennotor.vcc.android.widget.DemoExtraActionsDialog;
import com.zennotor.vcc.android.widget.DemoHintBarView;

@LibuiScope
@Component(dependencies = {CoreComponent.class},
        modules = {LibuiBaseModule.class, LibuiSupportModule.class, OlpAppModule.class})
public interface LibuiComponent {
    void inject(VccBaseActivity instance);

    void inject(BaseInteractionVccActivity instance);

    void inject(PelviTorMainActivity instance);

    void inject(SurveyView instance);

    void inject(SendIconWatcher instance);

    void inject(DemoHintBarView instance);

    void inject(DemoExtraActionsDialog instance);

    void inject(DemoPresentationView2 instance);

    void inject(DemoPresentationView instance);

    void inject(DemoChatFileView instance);

    void inject(DemoOLPCameraOverlayView instance);

    void inject(DemoOLPDocumentVerificationView instance);
}
