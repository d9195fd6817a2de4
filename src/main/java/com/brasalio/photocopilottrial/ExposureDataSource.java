package com.brasalio.photocopilottrial;

interface ExposureDataSource
{
	Object getSlotA();

	Object getSlotB();

	Object getSlotC();

	Object getSlotD();

	Object getSlotE();

	Object getSlotF();

	Object getSlotG();

	Object getSlotH();

	Object getSlotI();

	Object getSlotJ();

	Object getSlotK();

	Object getSlotL();

	Object getSlotM();

	Object getSlotN();

	Object getSlotO();

	Object[] getSlotP();

	Object[] getSlotQ();

	Integer getSlotR();

	Object[] getSlotS();

	Object[] getSlotT();

	String[] getSlotU();

	Object[] getSlotV();

	Object getAltSlotD();

	Object getAltSlotE();

	Object getAltSlotF();

	Object getAltSlotG();
	
	Object getAltSlotH();
	
	Object getAltSlotI();
	
	Object getAltSlotJ();
	
	Object getAltSlotK();
	
	Object getAltSlotL();
	
	Object getAltSlotM();
	
	Object getAltSlotN();
	
	Object getAltSlotO();
	
	Object getAltSlotP();

	Object getAltSlotQ();

	Object getAltSlotR();

	Object getAltSlotS();
	
	Object getAltSlotT();
	
	Object getAltSlotU();
	
	Object getAltSlotV();
	
	Object getAltSlotW();
	
	Object getAltSlotX();
	
	Object getAltSlotY();

	Object getAltSlotZ();
}
