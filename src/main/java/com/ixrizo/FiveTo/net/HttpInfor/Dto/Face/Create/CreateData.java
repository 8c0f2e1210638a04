package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create;

/**
 * The face set create reply (its fields are not read by the app).
 */
public class CreateData {
}
