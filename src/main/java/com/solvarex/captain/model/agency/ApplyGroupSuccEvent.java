package com.solvarex.captain.model.agency;

/**
 * 竞争联手成功
 */
public class ApplyGroupSuccEvent {}
