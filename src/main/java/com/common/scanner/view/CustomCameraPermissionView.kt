/*
 * Overlays a camera-permission prompt on a CameraViewGesture. It hides itself and starts the
 * camera once CAMERA is granted, and shows itself when the grant is refused or the settings dialog
 * is cancelled. initView attaches the camera and fires the first request, which shows no dialog.
 * Every constructor inflates the same layout and wires the start button to the dialog path. Every
 * constructor also registers the view as a lifecycle observer when the context is a
 * LifecycleOwner, so onResume can re-check the grant after the user returns from system settings.
 */
package com.common.scanner.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.common.scanner.databinding.CustomCameraPermissionInfoBinding
import com.common.scanner.view.imageSlected.SettingPermissionDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elrevan.googleplay.permission.PermissionListener

class CustomCameraPermissionView : FrameLayout, LifecycleObserver {

    private lateinit var viewBinding: CustomCameraPermissionInfoBinding

    /**
     * Null until initView runs. While it is null, onResume and the grant callback only change
     * visibility and never start a camera.
     */
    private var cameraView: CameraViewGesture? = null

    constructor(context: Context) : super(context) {
        viewBinding = CustomCameraPermissionInfoBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)

        // Without this registration onResume never fires, so a grant made from system settings
        // would not be picked up on return.
        if (context is LifecycleOwner){
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }

        // The button always takes the settings-dialog path, never the in-app request.
        viewBinding.tvGoStart.setOnClickListener {
            onRequestCameraPermission(true)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = CustomCameraPermissionInfoBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)

        if (context is LifecycleOwner){
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }

        viewBinding.tvGoStart.setOnClickListener {
            onRequestCameraPermission(true)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = CustomCameraPermissionInfoBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)

        if (context is LifecycleOwner){
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }

        viewBinding.tvGoStart.setOnClickListener {
            onRequestCameraPermission(true)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        viewBinding = CustomCameraPermissionInfoBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)

        if (context is LifecycleOwner){
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }

        viewBinding.tvGoStart.setOnClickListener {
            onRequestCameraPermission(true)
        }
    }

    /**
     * Stores the camera, then asks for CAMERA in place without the dialog. The result callbacks
     * then set visibility and start the camera.
     */
    fun initView(cameraView: CameraViewGesture) {
        this.cameraView = cameraView
        onRequestCameraPermission(isShowDialog = false)
    }

    /**
     * Runs on each resume of the owner. When CAMERA is granted, it starts an attached camera that
     * is not yet open and hides the overlay. When CAMERA is not granted, nothing changes, so
     * visibility stays as the last callback left it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (PermissionUtils.isGranted(
                Manifest.permission.CAMERA
            )
        ) {
            if (cameraView != null && (cameraView != null && cameraView!!.isCameraOpened.not())) {
                cameraView?.start()
            }
            visibility = View.GONE
        }
    }

    /**
     * A true argument sends the user to system permission settings through
     * SettingPermissionDialog. A false argument asks in place through the permission library. The
     * in-place path casts the context to AppCompatActivity, and that cast throws for any other
     * context.
     */
    private fun onRequestCameraPermission(isShowDialog: Boolean) {
        if (isShowDialog) {
            val settingPermissionDialog = SettingPermissionDialog(context, true)
            settingPermissionDialog.setOnItemClickListener(object :
                SettingPermissionDialog.OnItemClickListener {
                override fun onCancelBtn() {
                    visibility = View.VISIBLE
                }

                // Opening settings leaves visibility unchanged here. The outcome is read in
                // onResume when the user comes back.
                override fun onSettingBtn() {
                    XXPermissions
                        .startPermissionActivity(context, Permission.CAMERA)
                }
            })
            settingPermissionDialog.show()
        } else {
            com.elrevan.googleplay.permission.PermissionUtils.requestPermission(
                context as AppCompatActivity,
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                object : PermissionListener {
                    // Only an explicit false for CAMERA shows the overlay. A missing entry leaves
                    // visibility as it is.
                    override fun requestResultIsRefuse(map: MutableMap<String, Boolean>) {

                        val cameraPermission = map[Manifest.permission.CAMERA]

                        if (cameraPermission == false) {
                            visibility = View.VISIBLE
                        }
                    }

                    override fun requestResult(map: MutableMap<String, Boolean>) {

                        // Results that carry no CAMERA entry return here and change nothing.
                        map[Manifest.permission.CAMERA] ?: return
                        val cameraPermission = map[Manifest.permission.CAMERA]

                        if (cameraPermission == true) {
                            visibility = View.GONE
                            // Checks isCameraOpened so an already running camera is not started
                            // twice.
                            if (cameraView != null && !cameraView?.isCameraOpened!!) {
                                cameraView?.start()
                            }
                        } else {
                            visibility = View.VISIBLE
                        }
                    }

                })
        }
    }
}
