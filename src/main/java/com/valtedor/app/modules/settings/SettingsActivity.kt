/*
 * Shows a settings screen with two shortcuts: a battery-optimization row that opens the system
 * exemption request, and a startup row that opens a vendor's autostart manager on matching
 * devices. The activity listens for clicks on all three tappable views itself and routes them by
 * view identity in onClick. Battery state is read again in onResume, so the row updates after the
 * user returns from the system dialog.
 */
package com.valtedor.app.modules.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity(),
        View.OnClickListener {
    /**
     * Lazily inflated on first use; setContentView in onCreate is that first use, so every later
     * access gets the same views.
     */
    val binding: ActivitySettingsBinding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }
    private val powerManager: PowerManager by lazy { this.getSystemService(Context.POWER_SERVICE) as PowerManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        refreshBatteryOptimizationState()
        // The manufacturer match ignores case, and onClick repeats the same test before launching
        // the vendor screen.
        binding.cnsStartup.visibility = if (Build.MANUFACTURER.equals("xiaomi", true)) View.VISIBLE else View.GONE

        binding.imgArrow.setOnClickListener(this)
        binding.cnsBatteryOptimization.setOnClickListener(this)
        binding.cnsStartup.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        refreshBatteryOptimizationState()
    }

    /**
     * isIgnoringBatteryOptimizations exists only from API 23 (M), so on older releases the whole
     * group is hidden and never queried.
     */
    fun refreshBatteryOptimizationState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.grpBatteryOptimization.visibility = View.VISIBLE

            // Exactly one of the two images is visible at a time, chosen by whether this package
            // is already exempt.
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                binding.imgBatteryOptimizationArrow.visibility = View.VISIBLE
                binding.imgBack.visibility = View.GONE
            } else {
                binding.imgBack.visibility = View.VISIBLE
                binding.imgBatteryOptimizationArrow.visibility = View.GONE
            }
        } else {
            binding.grpBatteryOptimization.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // The when compares v with each bound view by equality, so a null or unknown view matches
        // no branch and does nothing.
        when (v) {
            binding.imgArrow -> {
                onBackPressed()
            }
            binding.cnsBatteryOptimization -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The request is sent only while the app is not exempt; tapping when it
                    // already is does nothing.
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        startActivity(
                                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                        .setData(Uri.parse("package:$packageName"))
                        )
                    }
                }
            }
            binding.cnsStartup -> {
                if (Build.MANUFACTURER.equals("xiaomi", true)) {
                    val intent = Intent()
                    // An explicit component targets another app's activity, so this only launches
                    // if that package and activity exist on the device.
                    intent.component = ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                    )
                    startActivity(intent)
                }
            }
        }
    }
}
