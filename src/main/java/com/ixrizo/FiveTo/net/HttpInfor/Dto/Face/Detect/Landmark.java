/*
 * Empty type with no fields or methods; its instances carry no data.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

public class Landmark {
}
