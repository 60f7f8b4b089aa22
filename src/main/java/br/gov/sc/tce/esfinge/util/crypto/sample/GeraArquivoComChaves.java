/*
 * Reads every line of C:\dados.txt and encrypts each one with a CryptoPhraseProcess built from
 * CryptoKeyFactory's phrase. It writes each code and its installation key as a pair of
 * CRLF-terminated lines to C:\Chaves.txt. read must run before generateKey, which initialize
 * ensures. Any IOException is swallowed, so a failure gives a partial list or a partial output
 * file rather than an error.
 */
package br.gov.sc.tce.esfinge.util.crypto.sample;

import br.gov.sc.tce.esfinge.util.crypto.CryptoKeyFactory;
import br.gov.sc.tce.esfinge.util.crypto.CryptoPhraseProcess;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeraArquivoComChaves {
    
    private static void closeQuietly(Closeable c){
        if (c != null){
            try{
                c.close();
            }catch (IOException e) {
            }
        }
    }
    
    public void initialize(){
       generateKey(read());
    }
    
    /**
     * Lines come back in file order without their terminators; on an IOException the lines read so
     * far are returned.
     */
    private List read(){
        List list = new ArrayList();
        
        BufferedReader in = null;
        try{
            in = new BufferedReader(new FileReader("C:\\dados.txt"));
            
            String str;
            while ((str = in.readLine()) != null) {
                list.add(str);
            }
            in.close();
            
            }catch (IOException e) {
        }finally{
            closeQuietly(in);
        }
        
        return list;
        
    }
    
    /**
     * A new cipher object is built for each call, and every input line yields exactly two output
     * lines.
     */
    private void generateKey(List list){
        CryptoPhraseProcess cry = new CryptoPhraseProcess(CryptoKeyFactory.getCryptPhrase());
        BufferedWriter out = null;
        try{
            out = 
                new BufferedWriter(new FileWriter("C:\\Chaves.txt"));
            
            for (int i=0; i<list.size(); i++){
                String codigo = (String)list.get(i); 
                String chave  = cry.encrypt(codigo);
                String registro = "Código : "+codigo+"\r\n";
                out.write(registro);
                registro = "Chave de Instalação: "+chave+"\r\n";
                out.write(registro);  
            }   
            out.close();
            
        }catch (IOException e) {
           
        }finally{
            closeQuietly(out);
        }
        
        
    }
    
    /**
     * Does not call initialize; it only prints the encryption of one fixed sample line.
     */
    public static void main(String[] args) {
        CryptoPhraseProcess cry = new CryptoPhraseProcess(CryptoKeyFactory.getCryptPhrase());
        System.out.println("Encrypt::::::"+cry.encrypt("80006 200503 200504 00012 00032 00001 20/05/2005 002"));       
    }

}
