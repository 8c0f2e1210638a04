package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.List;

/**
 * The reply listing the face sets of the account (its fields are not read by the app).
 */
public class ListData {
}
