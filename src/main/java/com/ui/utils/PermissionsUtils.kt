/*
 * Groups Android runtime-permission requests made through EasyPermissions. Each request method
 * pairs one fixed permission array with its own request code and a rationale string, then spreads
 * the array as varargs into EasyPermissions.requestPermissions. The outcome arrives later in the
 * host's permission callbacks, where the request code tells which group was asked for. Four
 * getters expose some arrays so callers can check or reuse the same groups.
 */
package com.ui.utils

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

object PermissionsUtils {

    // 请求码
    const val REQUEST_READ = 2001
    /**
     * The codes from 2001 to 2009 are distinct, and each marks one permission group in the result
     * callbacks, so a new group needs a code none of these use.
     */
    const val REQUEST_WRITE = 2002
    const val REQUEST_READ_WRITE = 2003
    const val REQUEST_POSITION = 2004
    const val REQUEST_CONTACTS = 2005
    const val REQUEST_CAMERA = 2006
    const val REQUEST_MIC = 2007
    const val REQUEST_CAMERA_MIC = 2008
    const val REQUEST_READ_WRITE_PHONE = 2009

    // 请求权限
    private val REQUIRED_PERMISSION_READ = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    private val REQUIRED_PERMISSION_WRITE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * A combined group asks for several permissions under one code, so the callback may report
     * some of them granted and others denied.
     */
    private val REQUIRED_PERMISSION_READ_WRITE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val REQUIRED_PERMISSION_READ_WRITE_PHONE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Fine and coarse location are requested together in the same prompt.
     */
    private val REQUIRED_PERMISSION_POSITION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val REQUIRED_PERMISSION_CONTACTS = arrayOf(
        Manifest.permission.READ_CONTACTS
    )
    private val REQUIRED_PERMISSION_CAMERA = arrayOf(
        Manifest.permission.CAMERA
    )
    private val REQUIRED_PERMISSION_MIC = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    private val REQUIRED_PERMISSION_CAMERA_MIC = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * 写权限
     */
    fun getREQUIRED_PERMISSION_WRITE(): Array<String> {
        // Returns the shared private array itself, not a copy, so writing into the result changes
        // what later requests ask for.
        return REQUIRED_PERMISSION_WRITE
    }

    /**
     * 读写权限
     */
    fun getREQUIRED_PERMISSION_READ_WRITE(): Array<String> {
        return REQUIRED_PERMISSION_READ_WRITE
    }

    /**
     * 读写及读取手机状态权限
     */
    fun getREQUIRED_PERMISSION_READ_WRITE_PHONE(): Array<String> {
        return REQUIRED_PERMISSION_READ_WRITE_PHONE
    }

    /**
     * 拍照权限
     */
    fun getREQUIRED_PERMISSION_CAMERA(): Array<String> {
        return REQUIRED_PERMISSION_CAMERA
    }

    /**
     * 读数据权限
     */
    fun requestReadPermissions(activity: AppCompatActivity) {
        // The spread operator turns the array into the varargs the library expects; the rationale
        // is shown only when the system says an explanation is due, and the code is echoed back to
        // the activity's callbacks.
        EasyPermissions.requestPermissions(
            activity,
            "使用该功能需要获取读取权限",
            REQUEST_READ,
            *REQUIRED_PERMISSION_READ
        )
    }

    /**
     * 写数据权限
     */
    fun requestWritePermissions(activity: AppCompatActivity) {
        EasyPermissions.requestPermissions(
            activity,
            "使用该功能需要获取写入权限",
            REQUEST_WRITE,
            *REQUIRED_PERMISSION_WRITE
        )
    }

    /**
     * 写数据权限
     */
    fun requestWritePermissions(fragment: Fragment) {
        // The fragment overload routes results to the fragment's callbacks, so the fragment, not
        // its activity, must handle REQUEST_WRITE.
        EasyPermissions.requestPermissions(
            fragment,
            "使用该功能需要获取写入权限",
            REQUEST_WRITE,
            *REQUIRED_PERMISSION_WRITE
        )
    }

    /**
     * 读写数据权限
     */
    fun requestReadWritePermissions(activity: AppCompatActivity) {
        EasyPermissions.requestPermissions(
            activity,
            "使用该功能需要获取读写权限",
            REQUEST_READ_WRITE,
            *REQUIRED_PERMISSION_READ_WRITE
        )
    }

    /**
     * 读写数据和读取电话权限
     */
    fun requestReadWritePhonePermissions(activity: AppCompatActivity) {
        // Asks for the storage pair plus READ_PHONE_STATE in one request under
        // REQUEST_READ_WRITE_PHONE.
        EasyPermissions.requestPermissions(
            activity,
            "获取存储和读取联系人权限",
            REQUEST_READ_WRITE_PHONE,
            *REQUIRED_PERMISSION_READ_WRITE_PHONE
        )
    }

    /**
     * 请求位置权限
     */
    fun requestPositionPermissions(activity: AppCompatActivity) {
        EasyPermissions.requestPermissions(
            activity, "获取定位权限",
            REQUEST_POSITION,
            *REQUIRED_PERMISSION_POSITION
        )
    }

    /**
     * 请求读取联系人权限
     */
    fun requestContactsPermissions(activity: AppCompatActivity) {
        EasyPermissions.requestPermissions(
            activity, "获取读取联系人权限",
            REQUEST_CONTACTS,
            *REQUIRED_PERMISSION_CONTACTS
        )
    }

    /**
     * 请求拍照权限
     */
    fun requestCameraPermissions(activity: AppCompatActivity) {
        EasyPermissions.requestPermissions(
            activity, "获取摄像头权限",
            REQUEST_CAMERA,
            *REQUIRED_PERMISSION_CAMERA
        )
    }

    /**
     * 请求麦克风权限
     */
    fun requestMicPermissions(activity: AppCompatActivity) {
        EasyPermissions.requestPermissions(
            activity, "获取麦克风权限",
            REQUEST_MIC,
            *REQUIRED_PERMISSION_MIC
        )
    }

    /**
     * 请求拍照、录音权限
     */
    fun requestCameraMicPermissions(activity: AppCompatActivity) {
        // Camera and microphone share REQUEST_CAMERA_MIC, so callers must check which of the two
        // was actually granted.
        EasyPermissions.requestPermissions(
            activity, "获取摄像头及麦克风权限",
            REQUEST_CAMERA_MIC,
            *REQUIRED_PERMISSION_CAMERA_MIC
        )
    }
}
