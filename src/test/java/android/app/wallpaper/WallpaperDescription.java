package android.app.wallpaper;

// The host's gap: Robolectric's WallpaperManager shadow names this API 36 class, which android-all
// 35 lacks.
public class WallpaperDescription {
}
