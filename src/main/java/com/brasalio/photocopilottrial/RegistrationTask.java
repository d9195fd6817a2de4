/*
 * Registers the device with a remote service. It hashes a seed, a random number, a fixed string
 * and the Android ID with SHA-512 and posts the concatenated encodings. The reply is decrypted
 * with an RSA public key built from CryptoUtil.keyText. It tries up to ten times and stops at the
 * first reply whose second field is positive. A non-positive reply or any setup failure becomes a
 * RuntimeException, and CryptoUtil.pendingResult is cleared on every exit.
 */
package com.brasalio.photocopilottrial;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

class RegistrationTask implements Runnable
{
	private final int seed;
	private final Context context;
	
	RegistrationTask(int seed, Context context)
	{
		this.seed = seed;
		this.context = context;
	}
	
	public final void run()
	{
		try
		{
			try 
			{
				// One digest object is reused; digest(byte[]) resets it after each call, so the
				// four hashes do not affect one another.
				MessageDigest md = MessageDigest.getInstance("SHA-512"); 
				String code1 = CryptoUtil.encode(md.digest(("Fg35" + Integer.toString(seed)).getBytes("UTF-8")));
				String code2 = CryptoUtil.encode(md.digest(("Fg35" + Double.toString(Math.random())).getBytes("UTF-8")));
				String code3 = CryptoUtil.encode(md.digest("Fg35Misc".getBytes("UTF-8")));
				String code4 = CryptoUtil.encode(md.digest(("Fg35" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes("UTF-8")));
				
				// Holds the request until it is sent, then the server's reply; a retry sends whatever it holds
				String combo = code1 + code4 + code3 + code2;
				byte[] kbytes = Base64.decode(CryptoUtil.keyText, 0);
				X509EncodedKeySpec spec = new X509EncodedKeySpec(kbytes);
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				PublicKey key = keyFactory.generatePublic(spec);
				
				CryptoUtil.keyText = null;
				// A network or parse failure leaves err false, so the inner catch swallows it and
				// the next pass tries again; after ten failures the method returns normally.
				for (int i = 0; i < 10; i++)
				{
					boolean err = false;
					
					try
					{
						URL url = new URL("http://registration.example/cgi-bin/RegService.php");
						HttpURLConnection conn = (HttpURLConnection)url.openConnection();
						conn.setRequestMethod("POST");
						
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						conn.setRequestProperty("Content-Language", "en-US");
						conn.setDoOutput(true);
						conn.setUseCaches(false);
						conn.setDoInput(true);
						conn.setReadTimeout( 30000);
						
						byte[] cbytes = combo.getBytes();
						conn.setRequestProperty("Content-Length", Integer.toString(cbytes.length));

						DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
						
						try
						{
							wr.writeBytes(combo);
							combo = null;
							wr.flush();
						}
						finally
						{
							try
							{
								wr.close();
							}
							catch (Exception e) {}
						}
						
						try
						{
							// Every reply line is joined with newline endings before the text is
							// Base64 decoded.
							BufferedReader reader = new BufferedReader( new InputStreamReader(conn.getInputStream()));
							try
							{
								StringBuilder stringBuilder = new StringBuilder();
								String line = null;
								while ((line = reader.readLine()) != null)
								stringBuilder.append(line + '\n');
								combo = stringBuilder.toString();
							}
							finally
							{
								try
								{
									reader.close();
								}
								catch (Exception e){}
							}
						}
						finally
						{
							try
							{
								conn.disconnect();
							}
							catch (Exception e){}
						}
						
						// Decrypting with the public key only gives readable text for a reply
						// produced with the matching private key.
						Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPPadding");
						cipher.init(Cipher.DECRYPT_MODE, key);
						
						ByteArrayInputStream bytesInput = new ByteArrayInputStream(Base64.decode(combo, 0));
						try
						{
							combo = null;
							CipherInputStream cipherInputStream = new CipherInputStream(bytesInput, cipher);
							try
							{
								String result;
								
								InputStreamReader inputStreamReader = new InputStreamReader(cipherInputStream);
								try
								{
									BufferedReader breader = new BufferedReader(inputStreamReader);
									try
									{
										result = breader.readLine();
									}
									finally
									{
										try
										{
											breader.close();
										}
										catch (Exception e){}
									}
								}
								finally
								{
									try
									{
										inputStreamReader.close();
									}
									catch (Exception e){}
								}
								
								// The first decrypted line is split on semicolons; "x;3" passes
								// and "x;0" is rejected. A missing or non-numeric second field
								// throws with err still false, so that case is retried.
								String[] values = result.split(";");
								if (Integer.parseInt(values[1]) <= 0)
								{
									// err is set before throwing so the catch below rethrows
									// instead of trying again.
									err = true;
									throw new Exception();
								}
								
								// Success leaves the loop, and the enclosing finally blocks still
								// close the streams.
								break;
							}
							finally
							{
								try
								{
									cipherInputStream.close();
								}
								catch (Exception e){}
							}		
						}
						finally
						{
							try
							{
								bytesInput.close();
							}
							catch (Exception e){}
						}
					}
					catch (Exception e)
					{
						if (err)
						{
							throw new RuntimeException();
						}
					}
				}
			}
			catch (Exception e)
			{
				// Checked failures from hashing, text encoding or key setup, and the rethrown
				// rejection, all surface as a bare RuntimeException.
				throw new RuntimeException();
			}
		}
		finally
		{
			// Runs on success, rejection and exhausted retries alike.
			CryptoUtil.pendingResult = null;
		}
	}
}
