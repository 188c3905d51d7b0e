/*
 * Runs the address flow against the stub server with a fresh user. Settings opens the list and the
 * list opens the form. Each save or delete finishes the form, and the list is reopened from the
 * same intent to reload it. check() walks the form's validation one field at a time, each call
 * filling the field the previous toast asked for.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15-J17: the address list from settings; add (with the form's checks), edit and delete an address. */
public class AddressTest extends ServerTest {

  @Test
  public void addEditDeleteAddress() throws Exception {
    // A new user starts the test with no addresses of its own, so the final count of 0 shows the
    // delete went through.
    login(newUser(), PASSWORD);
    SettingsActivity settings = open(intentFor(SettingsActivity.class));
    settings.findViewById(R.id.myAddressBtn).performClick();
    Intent listIntent = nextStarted(settings);
    AddressActivity list = open(listIntent);
    list.findViewById(R.id.addBtn).performClick();
    AddAddressActivity form = open(nextStarted(list));

    // An empty form reports the mobile first.
    check(form, 0, null, "手机号码不能为空！");
    check(form, R.id.addaddr_mobile_edit, "1380000000a", "手机号输入错误");
    check(form, R.id.addaddr_mobile_edit, "13912345678", "姓名不能为空！");
    check(form, R.id.addaddr_name_edit, "张三", "省份不能为空!");
    check(form, R.id.addaddr_province_edit, "浙江", "街道地址不能为空!");
    check(form, R.id.addaddr_detailaddr_edit, "西湖路1号", "邮编不能为空!");
    // The last field needs no check: a complete form submits and finishes.
    LoginTest.type(form, R.id.addaddr_zipcode_edit, "310000");
    form.findViewById(R.id.addaddr_submit_btn).performClick();
    waitFor(form::isFinishing);

    list = open(listIntent);
    ListView rows = list.findViewById(R.id.xListView);
    // A row shows name, mobile, and province joined with the street, one per line.
    waitFor(() -> texts(rows).contains("张三\n13912345678\n浙江西湖路1号"));
    // Position 1 opens the first address in the form for editing.
    shadowOf(rows).performItemClick(1);
    form = open(nextStarted(list));
    // Only the name changes. The mobile stays, as the next row check shows.
    LoginTest.type(form, R.id.addaddr_name_edit, "李四");
    form.findViewById(R.id.addaddr_submit_btn).performClick();
    waitFor(form::isFinishing);

    list = open(listIntent);
    ListView edited = list.findViewById(R.id.xListView);
    waitFor(() -> texts(edited).contains("李四\n13912345678"));
    shadowOf(edited).performItemClick(1);
    form = open(nextStarted(list));
    // confirmDelete asks through a dialog whose negative button carries out the delete.
    form.confirmDelete();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    waitFor(form::isFinishing);

    AddressActivity list2 = open(listIntent);
    // Waiting for the progress bar to hide stops a count of 0 from passing before the list has
    // loaded.
    waitFor(() -> list2.findViewById(R.id.bg_progressBar).getVisibility() == android.view.View.GONE);
    assertEquals(0, list2.adapter.getCount());
  }

  /** Types text into a field (none when id is 0), submits, and checks the toast. */
  private static void check(AddAddressActivity form, int id, String text, String toast) {
    // id 0 submits without typing anything.
    if (id != 0) {
      LoginTest.type(form, id, text);
    }
    LoginTest.submit(form, R.id.addaddr_submit_btn, toast);
  }
}
