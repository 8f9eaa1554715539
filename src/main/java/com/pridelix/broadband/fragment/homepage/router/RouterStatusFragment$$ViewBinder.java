/*
 * ButterKnife binder for RouterStatusFragment. bind looks up each of the fourteen views by
 * resource id in source and stores it in the matching target field, and unbind sets those same
 * fields back to null. The fields are written directly, so they must stay non-private and keep
 * their declared types. Every view is required, so a layout missing any id fails the whole bind.
 */
package com.pridelix.broadband.fragment.homepage.router;

import android.view.View;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

/**
 * T may be RouterStatusFragment or a subclass, so the same binder serves both.
 */
public class RouterStatusFragment$$ViewBinder<T extends RouterStatusFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder abstracts where views are searched; source is the root passed to ButterKnife.bind,
   * which here is the inflated fragment layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to cast it into its field.
    View view;
    // findRequiredView throws IllegalStateException quoting the field text if the id is absent, so
    // a renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_hardware_model, "field 'tvHardwareModel'");
    // castView casts to the field's type, so a layout that puts, for example, an ImageView under
    // this id fails here.
    target.tvHardwareModel = finder.castView(view, R.id.tv_hardware_model, "field 'tvHardwareModel'");
    view = finder.findRequiredView(source, R.id.tv_system_version, "field 'tvSystemVersion'");
    target.tvSystemVersion = finder.castView(view, R.id.tv_system_version, "field 'tvSystemVersion'");
    view = finder.findRequiredView(source, R.id.tv_hardware_mac, "field 'tvHardwareMac'");
    target.tvHardwareMac = finder.castView(view, R.id.tv_hardware_mac, "field 'tvHardwareMac'");
    view = finder.findRequiredView(source, R.id.tv_out_ip, "field 'tvOutIp'");
    target.tvOutIp = finder.castView(view, R.id.tv_out_ip, "field 'tvOutIp'");
    view = finder.findRequiredView(source, R.id.tv_net_adress, "field 'tvNetAdress'");
    target.tvNetAdress = finder.castView(view, R.id.tv_net_adress, "field 'tvNetAdress'");
    view = finder.findRequiredView(source, R.id.tv_dns_address, "field 'tvDnsAddress'");
    target.tvDnsAddress = finder.castView(view, R.id.tv_dns_address, "field 'tvDnsAddress'");
    view = finder.findRequiredView(source, R.id.tv_mac_address, "field 'tvMacAddress'");
    target.tvMacAddress = finder.castView(view, R.id.tv_mac_address, "field 'tvMacAddress'");
    view = finder.findRequiredView(source, R.id.tv_in_ip, "field 'tvInIp'");
    target.tvInIp = finder.castView(view, R.id.tv_in_ip, "field 'tvInIp'");
    view = finder.findRequiredView(source, R.id.tv_dhcp, "field 'tvDhcp'");
    target.tvDhcp = finder.castView(view, R.id.tv_dhcp, "field 'tvDhcp'");
    view = finder.findRequiredView(source, R.id.tv_address_start, "field 'tvAddressStart'");
    target.tvAddressStart = finder.castView(view, R.id.tv_address_start, "field 'tvAddressStart'");
    view = finder.findRequiredView(source, R.id.tv_address_end, "field 'tvAddressEnd'");
    target.tvAddressEnd = finder.castView(view, R.id.tv_address_end, "field 'tvAddressEnd'");
    view = finder.findRequiredView(source, R.id.tv_wireless_net, "field 'tvWirelessNet'");
    target.tvWirelessNet = finder.castView(view, R.id.tv_wireless_net, "field 'tvWirelessNet'");
    view = finder.findRequiredView(source, R.id.tv_security_type, "field 'tvSecurityType'");
    target.tvSecurityType = finder.castView(view, R.id.tv_security_type, "field 'tvSecurityType'");
    // flLoading is bound here too, so it is set before onCreateView passes it to setLoadStateView.
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
  }

  /**
   * Clearing every field drops the view references once the view is gone; ButterKnife.unbind in
   * onDestroyView is what calls this.
   */
  @Override public void unbind(T target) {
    target.tvHardwareModel = null;
    target.tvSystemVersion = null;
    target.tvHardwareMac = null;
    target.tvOutIp = null;
    target.tvNetAdress = null;
    target.tvDnsAddress = null;
    target.tvMacAddress = null;
    target.tvInIp = null;
    target.tvDhcp = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.tvWirelessNet = null;
    target.tvSecurityType = null;
    target.flLoading = null;
  }
}
