/*
 * Changes the logged-in teacher's name and email with MineApi.edit, then checks that
 * LoginApi.getUserInfo, called with no form fields, returns the new values.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static org.junit.Assert.assertEquals;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MineApi against the stand-in server, as the personal information screen calls it. */
@RunWith(RobolectricTestRunner.class)
public class MineApiTest extends StandInApiTest {

    @Test
    public void changedNameAndEmailAreWhatGetUserInfoReturnsNext() throws Exception {
        call(MineApi::edit, "realName", "Ms. Wang", "email", "wang@sunny.example");
        LoginInformation info = (LoginInformation) call(LoginApi::getUserInfo);
        assertEquals("Ms. Wang", info.getRealName());
        assertEquals("wang@sunny.example", info.getEmail());
    }
}
