/*
 * Opens the visual media picker through the captured ActivityResultLauncher: kind 0 asks for
 * images only, and any other kind asks for images and videos. Each call builds a new
 * PickVisualMediaRequest and launches it, so nothing is kept between calls.
 */
package app.cache;

import kotlin.Unit;

public final class OpenSheetAction implements M5.a_2 {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher host;

    public OpenSheetAction(androidx.activity.result.ActivityResultLauncher host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // The names are crossed: kind 0 runs invoke$lambda$1, the images-only request,
                // while the default runs invoke$lambda$0.
                invoke$lambda$1(this.host);
                return Unit.INSTANCE;
            default:
                invoke$lambda$0(this.host);
                return Unit.INSTANCE;
        }
    }

    private static final void invoke$lambda$0(androidx.activity.result.ActivityResultLauncher $host) {
        androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType type = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
        androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(type).build();
        // The picked result arrives through the callback this launcher was registered with, not as
        // a return value here.
        $host.launch(request);
    }

    private static final void invoke$lambda$1(androidx.activity.result.ActivityResultLauncher $host) {
        androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType type = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(type).build();
        $host.launch(request);
    }
}
