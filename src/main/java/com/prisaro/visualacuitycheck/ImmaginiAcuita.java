package com.prisaro.visualacuitycheck;

/**CLASSE CHE ASSOCIA UN'IMMAGINE DEL TEST ALLA SUA RISPOSTA CORRETTA*/

public class ImmaginiAcuita {

	private int img;
	private String corretto;

	/**
	 * Argument order is answer first, then image id, as in ImmaginiIshiara's constructor.
	 */
	ImmaginiAcuita(String s_corretto, int i_img) {
		corretto = s_corretto;
		img = i_img;
	}

	public String get_s_corretto() {
		return corretto;
	}

	public int getimg() {
		return img;
	}

}
