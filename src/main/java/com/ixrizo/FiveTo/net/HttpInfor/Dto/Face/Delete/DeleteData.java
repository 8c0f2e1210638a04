package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Delete;

/**
 * The face set delete reply (its fields are not read by the app).
 */
public class DeleteData {
}
