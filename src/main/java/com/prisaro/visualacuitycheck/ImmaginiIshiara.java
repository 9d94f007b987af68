/*
 * Holds one test plate: an image id and two reference numbers fixed at construction, plus a user
 * answer that starts at 0 and is set later through setrisposta, so reading it before that yields
 * 0.
 */
package com.prisaro.visualacuitycheck;

/**CLASSE RICHIAMATA PER INSERIRE LE IMMAGINI NELLA PAGINA TEST ISHIARA*/

public class ImmaginiIshiara {
	
	private int n_corretto;
	private int n_rossoverde;
	private int img;
	private int n_risposta;
	
	ImmaginiIshiara(int i_n_corretto, int i_n_rossoverde, int i_img){
		n_corretto=i_n_corretto;
		n_rossoverde=i_n_rossoverde;
		img=i_img;
	}
	
	
	public int get_n_corretto(){
		return n_corretto;
		}
	
	public int get_n_rossoverde(){
		return n_rossoverde;
		}
	
	public int getimg(){
		return img;
	}
	
	public int getrisposta(){
		return n_risposta;
	}
	
	public void setrisposta(int i_risposta){
		this.n_risposta = i_risposta;
	}
}
