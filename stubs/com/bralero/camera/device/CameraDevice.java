// Stand-in for the phone's camera hardware (the camera module opened the device through the
// platform's camera service; no camera exists on this host). A "shot" is the JPEG file named by
// the system property standin.camera.picture; the build's test run points it at
// stubs/camera/sample.jpg. Without the property or the file, no camera can be opened.
package com.bralero.camera.device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class CameraDevice {

    public static final String PICTURE_PROPERTY = "standin.camera.picture";

    private final File picture;
    private int flash;

    private CameraDevice(File picture) {
        this.picture = picture;
    }

    /** The camera, or null when none is available. */
    public static CameraDevice open() {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || !new File(path).isFile()) return null;
        return new CameraDevice(new File(path));
    }

    /** Takes a picture: the JPEG bytes of the configured file. */
    public byte[] capture() throws IOException {
        return Files.readAllBytes(picture.toPath());
    }

    public void setFlash(int mode) {
        flash = mode;
    }

    public int getFlash() {
        return flash;
    }

    public void close() {
    }
}
