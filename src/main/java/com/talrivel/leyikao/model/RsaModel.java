package com.talrivel.leyikao.model;

/** Held by LoginPresenter; the login sends its password as entered, so there is nothing here to call. */
public class RsaModel {
}
