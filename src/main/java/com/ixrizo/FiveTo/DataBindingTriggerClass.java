package com.ixrizo.FiveTo;

/**
 * Empty class that lets data binding generate the BR class for this module.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
